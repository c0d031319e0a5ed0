/*
 * Holds one link row that ties a questionnaire part to a question record, with a sort order, and
 * lazily loads both linked objects. The two Long ref ids are the keys that getQuestionnairePart
 * and getQuestionRecord pass to the matching DAO's load, and each result is cached next to the key
 * it was loaded for. __setDaoSession must run before any relation getter or delete, update or
 * refresh, since each of those throws DaoException while the session or own DAO is null.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

public class QuestionnairePartQuestionRecordQuestionsToDisplay implements RelationTable {

    private Long id;
    private Integer SortOrder;
    private Long QuestionnairePartRefId;
    private Long QuestionRecordRefId;

    /**
     * Both stay null until __setDaoSession runs, and transient leaves them out of Java
     * serialization, so a deserialized copy starts detached.
     */
    private transient DaoSession daoSession;
    private transient QuestionnairePartQuestionRecordQuestionsToDisplayDao myDao;

    private QuestionnairePart questionnairePart;
    /**
     * Key the cached questionnairePart was loaded or set for; the getter compares it with
     * QuestionnairePartRefId to decide whether the cache is stale.
     */
    private Long questionnairePart__resolvedKey;

    private QuestionRecord questionRecord;
    private Long questionRecord__resolvedKey;

    public QuestionnairePartQuestionRecordQuestionsToDisplay() {
    }

    public QuestionnairePartQuestionRecordQuestionsToDisplay(Long id) {
        this.id = id;
    }

    public QuestionnairePartQuestionRecordQuestionsToDisplay(Long id, Integer SortOrder, Long QuestionnairePartRefId, Long QuestionRecordRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.QuestionnairePartRefId = QuestionnairePartRefId;
        this.QuestionRecordRefId = QuestionRecordRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which is the field that delete, update and refresh
        // check.
        myDao = daoSession != null ? daoSession.getQuestionnairePartQuestionRecordQuestionsToDisplayDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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
        // Reloads when nothing is resolved or the ref id changed since the last load: with
        // resolved key 5 and ref id now 7, id 7 is loaded. A null ref id leaves the resolved key
        // null, so every call repeats the lookup.
        if (questionnairePart__resolvedKey == null || !questionnairePart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionnairePartDao targetDao = daoSession.getQuestionnairePartDao();
            // The load runs outside the lock, and only the assignment of object and key is locked,
            // so the two are written as a pair.
            QuestionnairePart questionnairePartNew = targetDao.load(__key);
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
            // The id is copied from the given object and also becomes the resolved key, so the
            // next getter returns this object without a lookup; an object whose id is still null
            // leaves both null, so the next getter looks up by null instead.
            QuestionnairePartRefId = questionnairePart == null ? null : questionnairePart.getId();
            questionnairePart__resolvedKey = QuestionnairePartRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public QuestionRecord getQuestionRecord() {
        Long __key = this.QuestionRecordRefId;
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
            QuestionRecordRefId = questionRecord == null ? null : questionRecord.getId();
            questionRecord__resolvedKey = QuestionRecordRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null for a row never passed to __setDaoSession or passed a null session.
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
