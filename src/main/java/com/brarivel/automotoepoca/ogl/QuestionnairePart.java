/*
 * Entity for one row of QUESTIONNAIRE_PART, holding only its key and a lazily loaded list of the
 * link rows that point at it. QuestionnairePartDao calls __setDaoSession when it attaches an
 * instance, and that session is what getQuestions and the delete, update and refresh methods
 * depend on. An instance built with new and never attached throws DaoException from each of them.
 * The loaded list is cached on the instance until resetQuestions clears it, so later database
 * changes are not seen until then.
 */
package com.brarivel.automotoepoca.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Questionnaire part of a Questionnaire; its questions are reached through QuestionnairePartQuestionRecordQuestions rows.
 */
public class QuestionnairePart {

    /**
     * Null until the row is inserted; QuestionnairePartDao.updateKeyAfterInsert then writes the
     * assigned row id here.
     */
    private Long id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient QuestionnairePartDao myDao;

    /**
     * Null means not loaded yet; getQuestions fills it and resetQuestions sets it back to null.
     */
    private List<QuestionnairePartQuestionRecordQuestions> questions;

    public QuestionnairePart() {
    }

    public QuestionnairePart(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, because myDao is cleared as well and every active
        // operation then throws.
        myDao = daoSession != null ? daoSession.getQuestionnairePartDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<QuestionnairePartQuestionRecordQuestions> getQuestions() {
        // The query runs outside the lock, so two threads reading the list for the first time may
        // both query the database.
        if (questions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionnairePartQuestionRecordQuestionsDao targetDao = daoSession.getQuestionnairePartQuestionRecordQuestionsDao();
            // Selects link rows whose QUESTIONNAIRE_PART_REF_ID equals this id, ordered by
            // SORT_ORDER; for example, id 7 yields the rows referencing 7 in ascending sort order.
            List<QuestionnairePartQuestionRecordQuestions> questionsNew = targetDao._queryQuestionnairePart_Questions(id);
            synchronized (this) {
                // Re-checked under the lock so that, when threads race, the first stored list wins
                // and later results are discarded, and every caller sees the same list instance.
                if(questions == null) {
                    questions = questionsNew;
                }
            }
        }
        return questions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetQuestions() {
        // Synchronized on the same monitor as the store in getQuestions, so a reset cannot
        // interleave with that store.
        questions = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is only set through __setDaoSession, so this fails for instances that were never
        // loaded or inserted through a session.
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
