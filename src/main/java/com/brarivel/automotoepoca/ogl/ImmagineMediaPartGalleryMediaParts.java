/*
 * A link row that ties one Immagine to one MediaPart, along with a SortOrder. The links are kept
 * as plain id fields, and getImmagine and getMediaPart load the target through the session's DAO
 * and cache it with the key it was loaded for. When that id changes, the next get loads again.
 * setImmagine and setMediaPart update the cached object, the id and the cached key together.
 * Without a session from __setDaoSession, the relation getters and delete, update and refresh
 * throw DaoException.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "IMMAGINE_MEDIA_PART_GALLERY_MEDIA_PARTS".
 */
public class ImmagineMediaPartGalleryMediaParts implements RelationTable {

    private Long id;
    private Integer SortOrder;
    private Long ImmagineRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ImmagineMediaPartGalleryMediaPartsDao myDao;

    /**
     * Cached target of ImmagineRefId; only valid while immagine__resolvedKey equals that id.
     */
    private Immagine immagine;
    /**
     * Key immagine was last loaded or set for; null means nothing is cached yet.
     */
    private Long immagine__resolvedKey;

    /**
     * Cached target of MediaPartRefId, paired with mediaPart__resolvedKey in the same way.
     */
    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;


    public ImmagineMediaPartGalleryMediaParts() {
    }

    public ImmagineMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    /**
     * Builds a detached row: no session is set until __setDaoSession is called.
     */
    public ImmagineMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long ImmagineRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ImmagineRefId = ImmagineRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes the active operations throw.
        myDao = daoSession != null ? daoSession.getImmagineMediaPartGalleryMediaPartsDao() : null;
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

    public Long getImmagineRefId() {
        return ImmagineRefId;
    }

    /**
     * Changing the id alone keeps the old cached Immagine, but the next getImmagine sees the key
     * mismatch and loads again.
     */
    public void setImmagineRefId(Long ImmagineRefId) {
        this.ImmagineRefId = ImmagineRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Immagine getImmagine() {
        // The id is read once so that the check and the load use the same value.
        Long __key = this.ImmagineRefId;
        if (immagine__resolvedKey == null || !immagine__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImmagineDao targetDao = daoSession.getImmagineDao();
            // The load runs outside the lock; only writing the object and its key is synchronized,
            // so the two always change as a pair.
            Immagine immagineNew = targetDao.load(__key);
            synchronized (this) {
                immagine = immagineNew;
            	immagine__resolvedKey = __key;
            }
        }
        return immagine;
    }

    /**
     * Sets the id from the given object (null clears it) and marks it resolved, so for an Immagine
     * with id 7 both ImmagineRefId and the cached key become 7 and the next get returns it without
     * a query.
     */
    public void setImmagine(Immagine immagine) {
        synchronized (this) {
            this.immagine = immagine;
            ImmagineRefId = immagine == null ? null : immagine.getId();
            immagine__resolvedKey = ImmagineRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        // Works like getImmagine but for MediaPartRefId, using the session's MediaPartDao.
        Long __key = this.MediaPartRefId;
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

    /**
     * A null MediaPart clears MediaPartRefId and the cached key together.
     */
    public void setMediaPart(MediaPart mediaPart) {
        synchronized (this) {
            this.mediaPart = mediaPart;
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }


    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session.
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
