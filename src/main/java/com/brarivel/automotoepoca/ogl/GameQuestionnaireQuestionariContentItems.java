/*
 * Holds one row of a link table joining a Game to a Questionnaire, with a SortOrder for the
 * questionnaire's position. Only the id fields are stored; getGame and getQuestionnaire load the
 * referenced objects on demand through the session's DAOs and cache each one together with the id
 * it was loaded for, while setGame and setQuestionnaire keep object, id and cache in step. delete,
 * update and refresh forward to this entity's own DAO and require a prior __setDaoSession with a
 * non-null session.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

/**
 * Link row between one Game and one of its Questionnaires.
 */
public class GameQuestionnaireQuestionariContentItems implements RelationTable {

    private Long id;
    private Integer SortOrder;
    private Long GameRefId;
    private Long QuestionnaireRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameQuestionnaireQuestionariContentItemsDao myDao;

    private Game game;
    /**
     * Id of the cached game; it stays null until a load or setGame, and a mismatch with GameRefId
     * forces a reload.
     */
    private Long game__resolvedKey;

    private Questionnaire questionnaire;
    private Long questionnaire__resolvedKey;

    public GameQuestionnaireQuestionariContentItems() {
    }

    public GameQuestionnaireQuestionariContentItems(Long id) {
        this.id = id;
    }

    public GameQuestionnaireQuestionariContentItems(Long id, Integer SortOrder, Long GameRefId, Long QuestionnaireRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.GameRefId = GameRefId;
        this.QuestionnaireRefId = QuestionnaireRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the row: myDao becomes null and the session-based calls below
        // throw.
        myDao = daoSession != null ? daoSession.getGameQuestionnaireQuestionariContentItemsDao() : null;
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

    public Long getGameRefId() {
        return GameRefId;
    }

    public void setGameRefId(Long GameRefId) {
        this.GameRefId = GameRefId;
    }

    public Long getQuestionnaireRefId() {
        return QuestionnaireRefId;
    }

    public void setQuestionnaireRefId(Long QuestionnaireRefId) {
        this.QuestionnaireRefId = QuestionnaireRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Game getGame() {
        Long __key = this.GameRefId;
        // A reload happens when nothing is cached or GameRefId no longer equals the cached key:
        // with game 3 cached, setGameRefId(8) makes the next call load game 8. A null GameRefId is
        // never cached, so each call asks the DAO again.
        if (game__resolvedKey == null || !game__resolvedKey.equals(__key)) {
            // Checked only when a load is due, so a detached row can still return a game cached
            // earlier.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameDao targetDao = daoSession.getGameDao();
            Game gameNew = targetDao.load(__key);
            // Assigns the loaded game and its key together under this monitor.
            synchronized (this) {
                game = gameNew;
                game__resolvedKey = __key;
            }
        }
        return game;
    }

    public void setGame(Game game) {
        synchronized (this) {
            this.game = game;
            // The game's own id becomes the reference, so a game not yet inserted leaves both
            // GameRefId and the cache key null.
            GameRefId = game == null ? null : game.getId();
            game__resolvedKey = GameRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Questionnaire getQuestionnaire() {
        Long __key = this.QuestionnaireRefId;
        // Same rule as getGame, keyed on QuestionnaireRefId.
        if (questionnaire__resolvedKey == null || !questionnaire__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionnaireDao targetDao = daoSession.getQuestionnaireDao();
            Questionnaire questionnaireNew = targetDao.load(__key);
            synchronized (this) {
                questionnaire = questionnaireNew;
                questionnaire__resolvedKey = __key;
            }
        }
        return questionnaire;
    }

    public void setQuestionnaire(Questionnaire questionnaire) {
        synchronized (this) {
            this.questionnaire = questionnaire;
            // A null questionnaire clears the reference; one with no id yet also leaves it null,
            // so the next getQuestionnaire goes to the DAO.
            QuestionnaireRefId = questionnaire == null ? null : questionnaire.getId();
            questionnaire__resolvedKey = QuestionnaireRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws when the row has no session-derived DAO, i.e. before attachment or after a null
        // session.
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
