/*
 * Game holds one persisted row read and written through GameDao, and extends QuizGameDefault so
 * that several of its getters serve that base class. Besides plain columns, it reaches two to-one
 * relations through foreign-key ids and two to-many lists, all loaded lazily through the
 * DaoSession handed in by __setDaoSession. Until a session is attached, the relation loaders and
 * delete, update and refresh throw DaoException. Each to-one cache remembers the key it was loaded
 * for and reloads when that key changes. Each to-many list stays cached until its reset method
 * clears it.
 */
package com.brarivel.automotoepoca.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

import brarivel.com.gamequiz.data.classes.QuizGameDefault;

public class Game extends QuizGameDefault {

    /**
     * Primary key; the to-many getters query the join tables with this value as the owning Game.
     */
    private Long id;
    private String galleryFirstMediaUrl;
    private String galleryDisplayName;
    private String titlePartTitle;
    /**
     * Foreign key that getActivityPart loads by; changing it directly makes the next
     * getActivityPart reload.
     */
    private Long activityPartActivityPartId;
    private String contentType;
    /**
     * Foreign key that getGamePart loads by, kept in step with gamePart by setGamePart.
     */
    private Long gamePartGamePartId;
    private String autoroutePartDisplayAlias;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameDao myDao;

    private ActivityPart activityPart;
    /**
     * Key that activityPart was last loaded or set for; a mismatch with activityPartActivityPartId
     * marks the cached object stale.
     */
    private Long activityPart__resolvedKey;

    private GamePart gamePart;
    private Long gamePart__resolvedKey;

    /**
     * A null list means it has not been loaded yet or was reset; the getter fills it on the next
     * call.
     */
    private List<GameMediaPartGalleryMediaParts> galleryMediaParts;
    private List<GameQuestionnaireQuestionariContentItems> questionariContentItems;

    public Game() {
    }

    public Game(Long id) {
        this.id = id;
    }

    public Game(Long id, String galleryFirstMediaUrl, String galleryDisplayName, String titlePartTitle, Long activityPartActivityPartId, String contentType, Long gamePartGamePartId, String autoroutePartDisplayAlias) {
        this.id = id;
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
        this.galleryDisplayName = galleryDisplayName;
        this.titlePartTitle = titlePartTitle;
        this.activityPartActivityPartId = activityPartActivityPartId;
        this.contentType = contentType;
        this.gamePartGamePartId = gamePartGamePartId;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session, so passing null detaches the entity and makes delete, update
        // and refresh throw again.
        myDao = daoSession != null ? daoSession.getGameDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGalleryFirstMediaUrl() {
        return galleryFirstMediaUrl;
    }

    public void setGalleryFirstMediaUrl(String galleryFirstMediaUrl) {
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
    }

    public String getGalleryDisplayName() {
        return galleryDisplayName;
    }

    public void setGalleryDisplayName(String galleryDisplayName) {
        this.galleryDisplayName = galleryDisplayName;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public Long getActivityPartActivityPartId() {
        return activityPartActivityPartId;
    }

    public void setActivityPartActivityPartId(Long activityPartActivityPartId) {
        this.activityPartActivityPartId = activityPartActivityPartId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getGamePartGamePartId() {
        return gamePartGamePartId;
    }

    public void setGamePartGamePartId(Long gamePartGamePartId) {
        this.gamePartGamePartId = gamePartGamePartId;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public ActivityPart getActivityPart() {
        // Trace: after a load for key 5, the resolved key is 5 and later calls return the cached
        // object. After setActivityPartActivityPartId(7), the keys differ and the next call loads
        // 7. A null key keeps the resolved key null, so this branch and its session check run on
        // every call.
        Long __key = this.activityPartActivityPartId;
        if (activityPart__resolvedKey == null || !activityPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ActivityPartDao targetDao = daoSession.getActivityPartDao();
            // The load runs outside the lock, and only the object and key pair is written inside
            // it, so readers never see one updated without the other.
            ActivityPart activityPartNew = targetDao.load(__key);
            synchronized (this) {
                activityPart = activityPartNew;
            	activityPart__resolvedKey = __key;
            }
        }
        return activityPart;
    }

    public void setActivityPart(ActivityPart activityPart) {
        synchronized (this) {
            this.activityPart = activityPart;
            // Setting the object also writes the foreign key and the resolved key, so the next get
            // returns this instance without a load. Passing null clears all three.
            activityPartActivityPartId = activityPart == null ? null : activityPart.getId();
            activityPart__resolvedKey = activityPartActivityPartId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public GamePart getGamePart() {
        Long __key = this.gamePartGamePartId;
        if (gamePart__resolvedKey == null || !gamePart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GamePartDao targetDao = daoSession.getGamePartDao();
            // The loaded GamePart and its key are written together below under the same lock
            // pattern as getActivityPart.
            GamePart gamePartNew = targetDao.load(__key);
            synchronized (this) {
                gamePart = gamePartNew;
            	gamePart__resolvedKey = __key;
            }
        }
        return gamePart;
    }

    public void setGamePart(GamePart gamePart) {
        synchronized (this) {
            this.gamePart = gamePart;
            // The foreign key comes from the given object's id, so a GamePart without an id leaves
            // gamePartGamePartId null.
            gamePartGamePartId = gamePart == null ? null : gamePart.getId();
            gamePart__resolvedKey = gamePartGamePartId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GameMediaPartGalleryMediaParts> getGalleryMediaParts() {
        if (galleryMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameMediaPartGalleryMediaPartsDao targetDao = daoSession.getGameMediaPartGalleryMediaPartsDao();
            // The query filters the join table by this Game's id, so the list reflects what is
            // stored, not unsaved changes.
            List<GameMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryGame_GalleryMediaParts(id);
            synchronized (this) {
                // The check is repeated under the lock so that, if another thread stored a list
                // first, that list is kept and both callers get the same instance.
                if(galleryMediaParts == null) {
                    galleryMediaParts = galleryMediaPartsNew;
                }
            }
        }
        return galleryMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryMediaParts() {
        // The next getGalleryMediaParts queries again, which is the way to see join rows inserted
        // or deleted elsewhere.
        galleryMediaParts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GameQuestionnaireQuestionariContentItems> getQuestionariContentItems() {
        if (questionariContentItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameQuestionnaireQuestionariContentItemsDao targetDao = daoSession.getGameQuestionnaireQuestionariContentItemsDao();
            // The query filters the questionnaire join table by this Game's id, the same way as
            // getGalleryMediaParts.
            List<GameQuestionnaireQuestionariContentItems> questionariContentItemsNew = targetDao._queryGame_QuestionariContentItems(id);
            synchronized (this) {
                if(questionariContentItems == null) {
                    questionariContentItems = questionariContentItemsNew;
                }
            }
        }
        return questionariContentItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetQuestionariContentItems() {
        // Clearing the list forces the next getQuestionariContentItems to query the join table
        // again.
        questionariContentItems = null;
    }

    /** Convenient call for {@link GameDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so a Game built with a constructor and never
        // attached fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link GameDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Writes the current field values, including foreign keys changed by setActivityPart or
        // setGamePart, to the row with this id.
        myDao.update(this);
    }

    /** Convenient call for {@link GameDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Reloads the columns from the row with this id, overwriting unsaved field changes.
        myDao.refresh(this);
    }

}
