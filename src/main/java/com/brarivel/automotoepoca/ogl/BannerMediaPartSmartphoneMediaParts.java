/*
 * Stores one link row that joins a Banner id and a MediaPart id with a sort order, and loads
 * either side as an object on demand through the DaoSession. Each to-one side keeps a cached
 * object plus the key it was loaded for. A getter reloads only when the current reference id
 * differs from that key, and each setter replaces the object, the id and the key together.
 * __setDaoSession must attach the entity before a getter needs a load or before delete, update or
 * refresh is called; otherwise a DaoException is thrown.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

public class BannerMediaPartSmartphoneMediaParts implements RelationTable  {

    private Long id;
    /**
     * Exposed through the RelationTable getSortOrder override; nothing in this class orders by it.
     */
    private Integer SortOrder;
    private Long BannerRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BannerMediaPartSmartphoneMediaPartsDao myDao;

    private Banner banner;
    /**
     * The key the cached banner was loaded for; while it equals BannerRefId, getBanner skips the
     * database.
     */
    private Long banner__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;

    public BannerMediaPartSmartphoneMediaParts() {
    }

    public BannerMediaPartSmartphoneMediaParts(Long id) {
        this.id = id;
    }

    public BannerMediaPartSmartphoneMediaParts(Long id, Integer SortOrder, Long BannerRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.BannerRefId = BannerRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session: passing null detaches the entity, and later delete, update
        // and refresh calls then throw.
        myDao = daoSession != null ? daoSession.getBannerMediaPartSmartphoneMediaPartsDao() : null;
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

    public Long getBannerRefId() {
        return BannerRefId;
    }

    public void setBannerRefId(Long BannerRefId) {
        this.BannerRefId = BannerRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Banner getBanner() {
        Long __key = this.BannerRefId;
        // Example: with BannerRefId 5 and nothing cached, banner 5 is loaded and cached under key
        // 5. Later calls return it until setBannerRefId(7) makes the keys differ and forces a
        // reload. A null BannerRefId never counts as resolved, so each call goes back to the
        // session.
        if (banner__resolvedKey == null || !banner__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BannerDao targetDao = daoSession.getBannerDao();
            Banner bannerNew = targetDao.load(__key);
            // The load runs outside the lock; only the object and its key are swapped together, so
            // a reader never sees one without the other.
            synchronized (this) {
                banner = bannerNew;
            	banner__resolvedKey = __key;
            }
        }
        return banner;
    }

    public void setBanner(Banner banner) {
        synchronized (this) {
            this.banner = banner;
            // Takes the banner's id as the reference id and marks it resolved, so the next
            // getBanner returns this object without a load. A banner whose id is still null leaves
            // BannerRefId null.
            BannerRefId = banner == null ? null : banner.getId();
            banner__resolvedKey = this.BannerRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same lazy rule as getBanner, keyed on MediaPartRefId.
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
            mediaPart__resolvedKey = this.MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with a constructor and never
        // attached fails here.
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
