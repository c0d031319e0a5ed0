/*
 * Holds one row linking a questionnaire part to a question record, with a sort order exposed
 * through the RelationTable getter. Each end is a to-one relation. The getter reloads from the DAO
 * session only when the stored reference id differs from the key last resolved. The setter stores
 * the object, its id and that key together. Reading a relation, or calling delete, update or
 * refresh, needs a session attached through __setDaoSession; without one a DaoException is thrown.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

/**
 * Relation entity linking a questionnaire part to one of its question records.
 */
public class QuestionnairePartQuestionRecordQuestions implements RelationTable {

    private Long id;
    /**
     * Sort position of this link; it is only stored and returned here, and nothing in this class
     * orders by it.
     */
    private Integer SortOrder;
    /**
     * Reference id read by getQuestionnairePart. Setting it directly invalidates the cached part,
     * because it no longer matches questionnairePart__resolvedKey.
     */
    private Long QuestionnairePartRefId;
    private Long QuestionRecordRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient QuestionnairePartQuestionRecordQuestionsDao myDao;

    private QuestionnairePart questionnairePart;
    private Long questionnairePart__resolvedKey;

    private QuestionRecord questionRecord;
    /**
     * Tracks which QuestionRecordRefId the cached questionRecord belongs to. It stays null while
     * the reference is null, so every get then reloads.
     */
    private Long questionRecord__resolvedKey;

    public QuestionnairePartQuestionRecordQuestions() {
    }

    public QuestionnairePartQuestionRecordQuestions(Long id) {
        this.id = id;
    }

    public QuestionnairePartQuestionRecordQuestions(Long id, Integer SortOrder, Long QuestionnairePartRefId, Long QuestionRecordRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.QuestionnairePartRefId = QuestionnairePartRefId;
        this.QuestionRecordRefId = QuestionRecordRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the active-entity methods.
        myDao = daoSession != null ? daoSession.getQuestionnairePartQuestionRecordQuestionsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(Integer SortOrder) {
        this.SortOrder = SortOrder;
    }

    public Long getQuestionnairePartRefId() {
        return QuestionnairePartRefId;
    }

    public void setQuestionnairePartRefId(Long QuestionnairePartRefId) {
        this.QuestionnairePartRefId = QuestionnairePartRefId;
    }

    public Long getQuestionRecordRefId() {
        return QuestionRecordRefId;
    }

    public void setQuestionRecordRefId(Long QuestionRecordRefId) {
        this.QuestionRecordRefId = QuestionRecordRefId;
    }

    /** To-one relationship, resolved on first access. */
    public QuestionnairePart getQuestionnairePart() {
        Long __key = this.QuestionnairePartRefId;
        // Example: with part 4 cached, another call with QuestionnairePartRefId 4 skips the DAO;
        // after setQuestionnairePartRefId(6) the keys differ and part 6 is loaded.
        if (questionnairePart__resolvedKey == null || !questionnairePart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionnairePartDao targetDao = daoSession.getQuestionnairePartDao();
            QuestionnairePart questionnairePartNew = targetDao.load(__key);
            // The load runs unlocked; the lock only keeps the object and its key assigned
            // together.
            synchronized (this) {
                questionnairePart = questionnairePartNew;
                questionnairePart__resolvedKey = __key;
            }
        }
        return questionnairePart;
    }

    public void setQuestionnairePart(QuestionnairePart questionnairePart) {
        synchronized (this) {
            this.questionnairePart = questionnairePart;
            // A part whose id is null leaves the reference null, so the next getter call loads
            // again with a null key and replaces the part set here.
            QuestionnairePartRefId = questionnairePart == null ? null : questionnairePart.getId();
            questionnairePart__resolvedKey = QuestionnairePartRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QuestionRecord getQuestionRecord() {
        Long __key = this.QuestionRecordRefId;
        // Same rule as for the part, keyed on QuestionRecordRefId and questionRecord__resolvedKey.
        if (questionRecord__resolvedKey == null || !questionRecord__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionRecordDao targetDao = daoSession.getQuestionRecordDao();
            QuestionRecord questionRecordNew = targetDao.load(__key);
            synchronized (this) {
                questionRecord = questionRecordNew;
                questionRecord__resolvedKey = __key;
            }
        }
        return questionRecord;
    }

    public void setQuestionRecord(QuestionRecord questionRecord) {
        synchronized (this) {
            this.questionRecord = questionRecord;
            // Passing null clears the cached record and its reference id together.
            QuestionRecordRefId = questionRecord == null ? null : questionRecord.getId();
            questionRecord__resolvedKey = QuestionRecordRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that was never attached fails here
        // instead of reaching the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
