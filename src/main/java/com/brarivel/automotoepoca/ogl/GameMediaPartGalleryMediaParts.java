/*
 * Holds one row of a link table joining a Game to a MediaPart, with a SortOrder that places the
 * media in the game's gallery. The two ref id fields are what gets stored; getGame and
 * getMediaPart load the referenced objects lazily through the session's DAOs and cache each one
 * with the id it was loaded for, while setGame and setMediaPart update object, id and cache
 * together. delete, update and refresh forward to this entity's own DAO and work only after
 * __setDaoSession has given it a non-null session.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

/**
 * Link row between one Game and one MediaPart of its gallery.
 */
public class GameMediaPartGalleryMediaParts implements RelationTable {

    private Long id;
    private Integer SortOrder;
    private Long GameRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameMediaPartGalleryMediaPartsDao myDao;

    private Game game;
    /**
     * Id the cached game belongs to; null means nothing is cached, and each getGame call compares
     * it with GameRefId.
     */
    private Long game__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;

    public GameMediaPartGalleryMediaParts() {
    }

    public GameMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    public GameMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long GameRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.GameRefId = GameRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, so the row becomes detached and its active operations
        // throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGameMediaPartGalleryMediaPartsDao() : null;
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

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Game getGame() {
        Long __key = this.GameRefId;
        // Reloads when nothing is cached or GameRefId has changed since: after setGameRefId(7)
        // with game 5 cached, the next call loads game 7. A null GameRefId never counts as cached,
        // so every call goes back to the DAO.
        if (game__resolvedKey == null || !game__resolvedKey.equals(__key)) {
            // The session is only needed when a load is due, so a detached row still returns an
            // already cached game.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameDao targetDao = daoSession.getGameDao();
            Game gameNew = targetDao.load(__key);
            // The object and the key it was loaded for are written together under this monitor.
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
            // The id is copied from the game, so a game not yet inserted leaves GameRefId and the
            // cache key null and the next getGame goes to the DAO instead of returning it.
            GameRefId = game == null ? null : game.getId();
            game__resolvedKey = GameRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same cache rule as getGame, keyed on MediaPartRefId.
        if (mediaPart__resolvedKey == null || !mediaPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaPartDao targetDao = daoSession.getMediaPartDao();
            MediaPart mediaPartNew = targetDao.load(__key);
            synchronized (this) {
                mediaPart = mediaPartNew;
                mediaPart__resolvedKey = __key;
            }
        }
        return mediaPart;
    }

    public void setMediaPart(MediaPart mediaPart) {
        synchronized (this) {
            this.mediaPart = mediaPart;
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null when the row was never attached or was given a null session.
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
