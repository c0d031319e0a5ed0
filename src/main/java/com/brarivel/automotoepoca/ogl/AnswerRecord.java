/*
 * Holds one answer row: its text, the owning question's id, a published flag, a file string, its
 * position and whether it is the correct response. The record is exposed through the
 * IdentifiedRecord and Answer interfaces, and isCorrect returns the same value as
 * getCorrectResponse. After __setDaoSession, the cached AnswerRecordDao serves delete, update and
 * refresh, and the session's QuestionRecordAnswerRecordAnswersDao loads the linked
 * QuestionRecordAnswerRecordAnswers rows by this record's id. That list is loaded once and cached
 * until resetQuestionRecordAnswerRecordAnswersList clears it, so later database changes are not
 * seen before a reset.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

import de.greenrobot.dao.DaoException;

import java.util.List;

import brarivel.com.gamequiz.data.Answer;

public class AnswerRecord implements IdentifiedRecord, Answer {

    private Long id;
    private String answer;
    /**
     * A plain foreign id value; this class holds no loader for the question object itself.
     */
    private Long questionRecord_Id;
    private Boolean published;
    private String allFiles;
    private Long position;
    private Boolean correctResponse;

    /**
     * Transient, so a deserialized copy is detached and can neither persist itself nor load its
     * list.
     */
    private transient DaoSession daoSession;
    private transient AnswerRecordDao myDao;

    /**
     * null means "not loaded yet" and triggers a query on the next get call.
     */
    private List<QuestionRecordAnswerRecordAnswers> questionRecordAnswerRecordAnswersList;


    public AnswerRecord() {
        //default
    }

    public AnswerRecord(Long id) {
        this.id = id;
    }

    public AnswerRecord(Long id, String answer, Long questionRecord_Id, Boolean published, String allFiles, Long position, Boolean correctResponse) {
        this.id = id;
        this.answer = answer;
        this.questionRecord_Id = questionRecord_Id;
        this.published = published;
        this.allFiles = allFiles;
        this.position = position;
        this.correctResponse = correctResponse;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAnswerRecordDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Long getQuestionRecord_Id() {
        return questionRecord_Id;
    }

    public void setQuestionRecord_Id(Long questionRecord_Id) {
        this.questionRecord_Id = questionRecord_Id;
    }

    public Boolean getPublished() {
        return published;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public String getAllFiles() {
        return allFiles;
    }

    public void setAllFiles(String allFiles) {
        this.allFiles = allFiles;
    }

    @Override
    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }

    public Boolean getCorrectResponse() {
        return correctResponse;
    }

    public void setCorrectResponse(Boolean correctResponse) {
        this.correctResponse = correctResponse;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<QuestionRecordAnswerRecordAnswers> getQuestionRecordAnswerRecordAnswersList() {
        if (questionRecordAnswerRecordAnswersList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionRecordAnswerRecordAnswersDao targetDao = daoSession.getQuestionRecordAnswerRecordAnswersDao();
            // The query runs outside the lock and filters on this record's id.
            List<QuestionRecordAnswerRecordAnswers> questionRecordAnswerRecordAnswersListNew = targetDao._queryAnswerRecord_QuestionRecordAnswerRecordAnswersList(id);
            // If two threads query at once, only the first result is stored, and both callers then
            // return that same stored list.
            synchronized (this) {
                if(questionRecordAnswerRecordAnswersList == null) {
                    questionRecordAnswerRecordAnswersList = questionRecordAnswerRecordAnswersListNew;
                }
            }
        }
        return questionRecordAnswerRecordAnswersList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetQuestionRecordAnswerRecordAnswersList() {
        // Synchronized so that a reset cannot interleave with the assignment in the getter's
        // synchronized block.
        questionRecordAnswerRecordAnswersList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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

    @Override
    public Boolean isCorrect() {
        // May return null when correctResponse was never set or the column is NULL.
        return correctResponse;
    }
}
