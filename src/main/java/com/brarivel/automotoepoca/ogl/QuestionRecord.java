/*
 * Represents one quiz question as an entity extending QuestionDefault, with its position, flags,
 * questionnaire reference and text fields. It also holds a lazily loaded to-many list of
 * QuestionRecordAnswerRecordAnswers link rows. getAnswers runs
 * QuestionRecordAnswerRecordAnswersDao._queryQuestionRecord_Answers with this question's id on
 * first call and keeps the result until resetAnswers clears it. That load, like delete, update and
 * refresh, needs a session set through __setDaoSession first; a detached instance throws
 * DaoException.
 */
package com.brarivel.automotoepoca.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

import brarivel.com.gamequiz.data.classes.QuestionDefault;

/**
 * A quiz question; its answers are reached through QuestionRecordAnswerRecordAnswers rows.
 */
public class QuestionRecord extends QuestionDefault {

    private Long id;
    private Boolean isRequired;
    private Long position;
    private Boolean published;
    /**
     * Id of the questionnaire part this question belongs to, kept as a plain Long; no related
     * object is loaded from it here.
     */
    private Long questionnairePartRecord_Id;
    private String allFiles;
    private String question;
    private String answerType;
    private String questionType;
    private String conditionType;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient QuestionRecordDao myDao;

    /**
     * null means not yet loaded or reset. An empty list means the query ran and no link rows
     * matched.
     */
    private List<QuestionRecordAnswerRecordAnswers> answers;

    public QuestionRecord() {
    }

    public QuestionRecord(Long id) {
        this.id = id;
    }

    /**
     * Assigns the arguments as given; the answers list is not loaded and stays null until
     * getAnswers is called.
     */
    public QuestionRecord(Long id, Boolean isRequired, Long position, Boolean published, Long questionnairePartRecord_Id, String allFiles, String question, String answerType, String questionType, String conditionType) {
        this.id = id;
        this.isRequired = isRequired;
        this.position = position;
        this.published = published;
        this.questionnairePartRecord_Id = questionnairePartRecord_Id;
        this.allFiles = allFiles;
        this.question = question;
        this.answerType = answerType;
        this.questionType = questionType;
        this.conditionType = conditionType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, but an answers list that is already cached is kept
        // and still returned by getAnswers.
        myDao = daoSession != null ? daoSession.getQuestionRecordDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    @Override
    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }

    public Boolean getPublished() {
        return published;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public Long getQuestionnairePartRecord_Id() {
        return questionnairePartRecord_Id;
    }

    public void setQuestionnairePartRecord_Id(Long questionnairePartRecord_Id) {
        this.questionnairePartRecord_Id = questionnairePartRecord_Id;
    }

    @Override
    public String getAllFiles() {
        return allFiles;
    }

    public void setAllFiles(String allFiles) {
        this.allFiles = allFiles;
    }

    @Override
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    @Override
    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<QuestionRecordAnswerRecordAnswers> getAnswers() {
        // Fast path without locking: once the list is loaded, later calls return it without
        // querying.
        if (answers == null) {
            // The session is checked before querying because the target DAO is reached only
            // through it.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionRecordAnswerRecordAnswersDao targetDao = daoSession.getQuestionRecordAnswerRecordAnswersDao();
            // The query runs outside the lock, so two threads may both query at the same time;
            // only the first result is stored.
            List<QuestionRecordAnswerRecordAnswers> answersNew = targetDao._queryQuestionRecord_Answers(id);
            synchronized (this) {
                // Re-checked under the lock: if another thread stored a list meanwhile, this
                // thread's result is dropped, so every caller shares one list instance.
                if(answers == null) {
                    answers = answersNew;
                }
            }
        }
        return answers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAnswers() {
        // Uses the same monitor as the store step in getAnswers, so a reset cannot interleave with
        // a store. The next getAnswers then queries again and picks up link rows added since the
        // last load.
        answers = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // All three active operations depend on myDao, which is set only through __setDaoSession.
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
