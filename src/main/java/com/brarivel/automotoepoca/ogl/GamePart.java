/*
 * Holds the settings of one game as nullable boxed fields, serving the ones marked @Override
 * through the brarivel.com.gamequiz.data.GamePart interface and the rest only through this class.
 * It has no relations to other objects; its session is used to find its own DAO. delete, update
 * and refresh forward to that DAO and throw DaoException until __setDaoSession has run with a
 * non-null session, which happens when the DAO attaches the object.
 */
package com.brarivel.automotoepoca.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Game settings part of a Game.
 */
public class GamePart implements brarivel.com.gamequiz.data.GamePart {

    /**
     * Null until the object is inserted or an id is set; every field is boxed, so null means no
     * value was stored.
     */
    private Long id;
    private Long state;
    private Long answerPoint;
    private Long answerTime;
    private Boolean randomResponse;
    private String rankingIOSIdentifier;
    private Boolean workflowfired;
    private java.util.Date gameDate;
    private String gameType;
    private String rankingAndroidIdentifier;
    private Long myOrder;
    private Long questionsSortedRandomlyNumber;
    private String abstractText;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GamePartDao myDao;

    /**
     * Leaves every field null, including id.
     */
    public GamePart() {
    }

    public GamePart(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and many share a type (six Long, four String, two Boolean), so
     * swapping two of the same type still compiles.
     */
    public GamePart(Long id, Long state, Long answerPoint, Long answerTime, Boolean randomResponse, String rankingIOSIdentifier, Boolean workflowfired, java.util.Date gameDate, String gameType, String rankingAndroidIdentifier, Long myOrder, Long questionsSortedRandomlyNumber, String abstractText) {
        this.id = id;
        this.state = state;
        this.answerPoint = answerPoint;
        this.answerTime = answerTime;
        this.randomResponse = randomResponse;
        this.rankingIOSIdentifier = rankingIOSIdentifier;
        this.workflowfired = workflowfired;
        this.gameDate = gameDate;
        this.gameType = gameType;
        this.rankingAndroidIdentifier = rankingAndroidIdentifier;
        this.myOrder = myOrder;
        this.questionsSortedRandomlyNumber = questionsSortedRandomlyNumber;
        this.abstractText = abstractText;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, which makes the object detached.
        myDao = daoSession != null ? daoSession.getGamePartDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getState() {
        return state;
    }

    public void setState(Long state) {
        this.state = state;
    }

    @Override
    public Long getAnswerPoint() {
        return answerPoint;
    }

    public void setAnswerPoint(Long answerPoint) {
        this.answerPoint = answerPoint;
    }

    @Override
    public Long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(Long answerTime) {
        this.answerTime = answerTime;
    }

    public Boolean getRandomResponse() {
        return randomResponse;
    }

    public void setRandomResponse(Boolean randomResponse) {
        this.randomResponse = randomResponse;
    }

    public String getRankingIOSIdentifier() {
        return rankingIOSIdentifier;
    }

    public void setRankingIOSIdentifier(String rankingIOSIdentifier) {
        this.rankingIOSIdentifier = rankingIOSIdentifier;
    }

    public Boolean getWorkflowfired() {
        return workflowfired;
    }

    public void setWorkflowfired(Boolean workflowfired) {
        this.workflowfired = workflowfired;
    }

    public java.util.Date getGameDate() {
        // Returns the stored Date object itself, so changing it from outside changes this object's
        // value too.
        return gameDate;
    }

    public void setGameDate(java.util.Date gameDate) {
        this.gameDate = gameDate;
    }

    @Override
    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public String getRankingAndroidIdentifier() {
        return rankingAndroidIdentifier;
    }

    public void setRankingAndroidIdentifier(String rankingAndroidIdentifier) {
        this.rankingAndroidIdentifier = rankingAndroidIdentifier;
    }

    public Long getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(Long myOrder) {
        this.myOrder = myOrder;
    }

    public Long getQuestionsSortedRandomlyNumber() {
        return questionsSortedRandomlyNumber;
    }

    public void setQuestionsSortedRandomlyNumber(Long questionsSortedRandomlyNumber) {
        this.questionsSortedRandomlyNumber = questionsSortedRandomlyNumber;
    }

    @Override
    public String getAbstractText() {
        return abstractText;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session; a GamePart built with a
        // constructor is detached until then.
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
        // Writes every field to the row with this id, overwriting the row's previous values.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the row with this id, discarding any values set on the object
        // since.
        myDao.refresh(this);
    }

}
