/*
 * Holds one row linking a question record to an answer record, along with its sort order, and
 * lazily loads both ends through the DAO session. Ids and sort order are plain fields. The two
 * to-one getters compare the current reference id with the key they last resolved, and reload from
 * the session only when the two differ. The setters store an object, its id and that key together,
 * so the getter needs no load afterwards. A session must be attached through __setDaoSession
 * before a relation is read or delete, update or refresh is called; otherwise a DaoException is
 * thrown.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

/**
 * Relation entity linking a question record to one of its answer records.
 */
public class QuestionRecordAnswerRecordAnswers implements RelationTable {

    private Long id;
    private Integer SortOrder;
    /**
     * Foreign key read by getQuestionRecord. Changing it with the plain setter makes the next
     * getQuestionRecord call reload, because it no longer equals questionRecord__resolvedKey.
     */
    private Long QuestionRecordRefId;
    private Long AnswerRecordRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient QuestionRecordAnswerRecordAnswersDao myDao;

    private QuestionRecord questionRecord;
    /**
     * Key that questionRecord was loaded or set for. Null means nothing has been resolved yet, so
     * while QuestionRecordRefId is null every get goes back to the DAO.
     */
    private Long questionRecord__resolvedKey;

    private AnswerRecord answerRecord;
    private Long answerRecord__resolvedKey;

    public QuestionRecordAnswerRecordAnswers() {
    }

    public QuestionRecordAnswerRecordAnswers(Long id) {
        this.id = id;
    }

    public QuestionRecordAnswerRecordAnswers(Long id, Integer SortOrder, Long QuestionRecordRefId, Long AnswerRecordRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.QuestionRecordRefId = QuestionRecordRefId;
        this.AnswerRecordRefId = AnswerRecordRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session: passing null detaches both, so delete, update and refresh
        // then throw.
        myDao = daoSession != null ? daoSession.getQuestionRecordAnswerRecordAnswersDao() : null;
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

    public Long getQuestionRecordRefId() {
        return QuestionRecordRefId;
    }

    public void setQuestionRecordRefId(Long QuestionRecordRefId) {
        this.QuestionRecordRefId = QuestionRecordRefId;
    }

    public Long getAnswerRecordRefId() {
        return AnswerRecordRefId;
    }

    public void setAnswerRecordRefId(Long AnswerRecordRefId) {
        this.AnswerRecordRefId = AnswerRecordRefId;
    }

    /** To-one relationship, resolved on first access. */
    public QuestionRecord getQuestionRecord() {
        Long __key = this.QuestionRecordRefId;
        // Example: ref id 7 was resolved earlier, then setQuestionRecordRefId(9) makes 7 differ
        // from 9, so the record with key 9 is loaded; a second call with 9 returns the cached
        // object without a load.
        if (questionRecord__resolvedKey == null || !questionRecord__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionRecordDao targetDao = daoSession.getQuestionRecordDao();
            QuestionRecord questionRecordNew = targetDao.load(__key);
            // The load runs outside the lock; only the object and its key are swapped together, so
            // another thread never sees one without the other.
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
            // The id is taken from the passed record, so a record whose id is still null leaves
            // the reference null. The next getter call then loads again with a null key and
            // replaces the record set here.
            QuestionRecordRefId = questionRecord == null ? null : questionRecord.getId();
            questionRecord__resolvedKey = QuestionRecordRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public AnswerRecord getAnswerRecord() {
        Long __key = this.AnswerRecordRefId;
        // Same key check as getQuestionRecord, applied to AnswerRecordRefId and
        // answerRecord__resolvedKey.
        if (answerRecord__resolvedKey == null || !answerRecord__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AnswerRecordDao targetDao = daoSession.getAnswerRecordDao();
            AnswerRecord answerRecordNew = targetDao.load(__key);
            synchronized (this) {
                answerRecord = answerRecordNew;
                answerRecord__resolvedKey = __key;
            }
        }
        return answerRecord;
    }

    public void setAnswerRecord(AnswerRecord answerRecord) {
        synchronized (this) {
            this.answerRecord = answerRecord;
            // Passing null clears both the cached answer and its reference id.
            AnswerRecordRefId = answerRecord == null ? null : answerRecord.getId();
            answerRecord__resolvedKey = AnswerRecordRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity created with new and never attached
        // fails here.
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
