/*
 * A link row that pairs one POI with one MediaPart and gives the pair a sort position, exposed to
 * RelationTable through getSortOrder. POIRefId and MediaPartRefId are the stored ids. getPOI and
 * getMediaPart turn them into objects on demand through the attached DaoSession, and each caches
 * the object together with the key it was loaded for. The DAO layer must call __setDaoSession
 * before any relation getter or delete, update or refresh is used; otherwise those throw
 * DaoException.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

public class POIMediaPartGalleryMediaParts implements RelationTable {

    private Long id;
    private Integer SortOrder;
    private Long POIRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient POIMediaPartGalleryMediaPartsDao myDao;


    /**
     * Cached POI and the POIRefId value it was loaded for; when the two keys differ, getPOI loads
     * again.
     */
    private POI pOI;
    private Long pOI__resolvedKey;


    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;


    public POIMediaPartGalleryMediaParts() {
    }

    public POIMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    public POIMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long POIRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.POIRefId = POIRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: the session and myDao both become null, so later
        // relation lookups and active operations throw.
        myDao = daoSession != null ? daoSession.getPOIMediaPartGalleryMediaPartsDao() : null;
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

    public Long getPOIRefId() {
        return POIRefId;
    }

    public void setPOIRefId(Long POIRefId) {
        this.POIRefId = POIRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public POI getPOI() {
        Long __key = this.POIRefId;
        // Loads only when nothing is resolved yet or POIRefId has changed since the last load. For
        // example, after setPOIRefId(7) on a row last resolved with key 5, the next call loads POI
        // 7. A null resolved key always counts as unresolved.
        if (pOI__resolvedKey == null || !pOI__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            POIDao targetDao = daoSession.getPOIDao();
            POI pOINew = targetDao.load(__key);
            // The database load runs outside the lock; the object and its key are then assigned as
            // a pair under the entity's monitor, as setPOI also does.
            synchronized (this) {
                pOI = pOINew;
            	pOI__resolvedKey = __key;
            }
        }
        return pOI;
    }

    public void setPOI(POI pOI) {
        synchronized (this) {
            this.pOI = pOI;
            // Keeps the stored id in step with the object and marks it resolved, so a later getPOI
            // with a non-null id returns this instance without a load; a null POI clears the id.
            POIRefId = pOI == null ? null : pOI.getId();
            pOI__resolvedKey = POIRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same key-cache check as getPOI, driven by MediaPartRefId and the MediaPart DAO.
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
            // As in setPOI, the id and the resolved key are taken from the given MediaPart so the
            // getter finds them equal.
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity built with a constructor and
        // never attached fails here.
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
