/*
 * Represents one row linking an InfoPage to a MediaPart in that page's gallery, with SortOrder
 * giving the item's position. InfoPage.getGalleryMediaParts obtains lists of these rows through
 * their DAO using the page id. Each row then resolves its two ends lazily through getInfoPage and
 * getMediaPart, which load from the session and cache the result together with the key it belongs
 * to. Once the DAO context attaches the row with __setDaoSession, delete, update and refresh
 * forward to its own DAO.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

/**
 * Meets the RelationTable contract through getSortOrder.
 */
public class InfoPageMediaPartGalleryMediaParts implements RelationTable {

    private Long id;
    /**
     * Position of the media item within the page's gallery.
     */
    private Integer SortOrder;
    /**
     * Foreign keys to the two joined rows; each relation getter compares its key with the matching
     * resolved key to decide whether to reload.
     */
    private Long InfoPageRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InfoPageMediaPartGalleryMediaPartsDao myDao;

    private InfoPage infoPage;
    /**
     * Key the cached infoPage belongs to; while it is null, the next getInfoPage must load.
     */
    private Long infoPage__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;

    public InfoPageMediaPartGalleryMediaParts() {
    }

    public InfoPageMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    public InfoPageMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long InfoPageRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.InfoPageRefId = InfoPageRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getInfoPageMediaPartGalleryMediaPartsDao() : null;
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

    public Long getInfoPageRefId() {
        return InfoPageRefId;
    }

    public void setInfoPageRefId(Long InfoPageRefId) {
        this.InfoPageRefId = InfoPageRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public InfoPage getInfoPage() {
        Long __key = this.InfoPageRefId;
        // Loads when nothing is cached or InfoPageRefId changed through its setter, e.g. resolved
        // 3 but the field now 4; if the field is null the resolved key stays null, so every call
        // reaches the session.
        if (infoPage__resolvedKey == null || !infoPage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InfoPageDao targetDao = daoSession.getInfoPageDao();
            // The load runs outside the lock; the lock only writes the object and its key
            // together.
            InfoPage infoPageNew = targetDao.load(__key);
            synchronized (this) {
                infoPage = infoPageNew;
            	infoPage__resolvedKey = __key;
            }
        }
        return infoPage;
    }

    public void setInfoPage(InfoPage infoPage) {
        synchronized (this) {
            this.infoPage = infoPage;
            // Takes the key from the given page so a later getInfoPage returns it without loading;
            // passing null clears both keys and forces a session lookup on the next get.
            InfoPageRefId = infoPage == null ? null : infoPage.getId();
            infoPage__resolvedKey = InfoPageRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same caching rule as getInfoPage, keyed on MediaPartRefId, so a changed or null key
        // sends the call to the session.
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
        // myDao is non-null only after __setDaoSession with a session, so a detached row throws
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
