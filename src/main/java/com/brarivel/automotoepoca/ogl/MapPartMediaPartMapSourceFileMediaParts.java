/*
 * Represents one row joining a MapPart to a MediaPart among the map's source files, with SortOrder
 * ordering those files. Each end is loaded lazily from the DAO session by getMapPart and
 * getMediaPart and cached with the key it was loaded for, so changing a foreign key field makes
 * the next getter reload. The DAO context attaches the row with __setDaoSession, after which
 * delete, update and refresh forward to this row's DAO; without it they throw DaoException.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

/**
 * Meets the RelationTable contract through getSortOrder.
 */
public class MapPartMediaPartMapSourceFileMediaParts implements RelationTable {

    private Long id;
    /**
     * Position of this source file within the map part's list.
     */
    private Integer SortOrder;
    /**
     * Foreign keys to the joined map part and media part; the relation getters compare them with
     * their resolved keys.
     */
    private Long MapPartRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MapPartMediaPartMapSourceFileMediaPartsDao myDao;

    private MapPart mapPart;
    /**
     * Key the cached mapPart belongs to; while it is null, the next getMapPart must load.
     */
    private Long mapPart__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;

    public MapPartMediaPartMapSourceFileMediaParts() {
    }

    public MapPartMediaPartMapSourceFileMediaParts(Long id) {
        this.id = id;
    }

    public MapPartMediaPartMapSourceFileMediaParts(Long id, Integer SortOrder, Long MapPartRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.MapPartRefId = MapPartRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMapPartMediaPartMapSourceFileMediaPartsDao() : null;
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

    public Long getMapPartRefId() {
        return MapPartRefId;
    }

    public void setMapPartRefId(Long MapPartRefId) {
        this.MapPartRefId = MapPartRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public MapPart getMapPart() {
        Long __key = this.MapPartRefId;
        // Loads when nothing is cached or MapPartRefId was changed, e.g. resolved 10 but the field
        // now 12; a null field leaves the resolved key null, so each call returns to the session.
        if (mapPart__resolvedKey == null || !mapPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartDao targetDao = daoSession.getMapPartDao();
            // Loading happens outside the lock, so concurrent callers may load twice; the lock
            // only stores the object and its key as a pair.
            MapPart mapPartNew = targetDao.load(__key);
            synchronized (this) {
                mapPart = mapPartNew;
            	mapPart__resolvedKey = __key;
            }
        }
        return mapPart;
    }

    public void setMapPart(MapPart mapPart) {
        synchronized (this) {
            this.mapPart = mapPart;
            // Derives the key from the given map part so the next getMapPart returns it without a
            // load; null clears both keys and forces a lookup next time.
            MapPartRefId = mapPart == null ? null : mapPart.getId();
            mapPart__resolvedKey = MapPartRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same rule as getMapPart, keyed on MediaPartRefId: a changed or missing key sends the
        // call to the session.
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
            // Keeps the key and the cached media part in step; null clears both and makes the next
            // getMediaPart load again.
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao stays null until __setDaoSession runs with a session, so a detached row fails
        // here, as it does in update and refresh.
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
