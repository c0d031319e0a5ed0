/*
 * Holds one ordered link between a Banner row and a MediaPart row by their ids. It loads either
 * side lazily like the smartphone link, but the session gives it the tablet link DAO. Each related
 * object is cached with the key it was loaded under and is fetched again only when the reference
 * id no longer equals that key. Loading a relation that is not cached, and the delete, update and
 * refresh calls, all need __setDaoSession to have supplied a session first; otherwise they throw
 * DaoException.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

public class BannerMediaPartTabletMediaParts implements RelationTable {

    private Long id;
    /**
     * Returned through the RelationTable getSortOrder override; this class never compares or sorts
     * by it.
     */
    private Integer SortOrder;
    private Long BannerRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BannerMediaPartTabletMediaPartsDao myDao;

    private Banner banner;
    private Long banner__resolvedKey;

    private MediaPart mediaPart;
    /**
     * The key the cached media part belongs to; null means nothing usable is cached.
     */
    private Long mediaPart__resolvedKey;

    public BannerMediaPartTabletMediaParts() {
    }

    public BannerMediaPartTabletMediaParts(Long id) {
        this.id = id;
    }

    public BannerMediaPartTabletMediaParts(Long id, Integer SortOrder, Long BannerRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.BannerRefId = BannerRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the entity from relation loading and from
        // the delete, update and refresh calls.
        myDao = daoSession != null ? daoSession.getBannerMediaPartTabletMediaPartsDao() : null;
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
        // Reloads whenever the cached key is missing or differs from BannerRefId: after banner 2
        // has been cached, setBannerRefId(3) makes the next call fetch banner 3. A null key never
        // counts as resolved, so a link with no banner id queries the session on every call and
        // throws if detached.
        if (banner__resolvedKey == null || !banner__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BannerDao targetDao = daoSession.getBannerDao();
            Banner bannerNew = targetDao.load(__key);
            // Only the assignment is locked, so the cached object and its key change as a pair;
            // the load itself may run concurrently.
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
            // Copies the banner's id into BannerRefId and records it as resolved, so getBanner
            // returns this same object; passing null clears both the object and the id.
            BannerRefId = banner == null ? null : banner.getId();
            banner__resolvedKey = this.BannerRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Follows getBanner's rule, comparing mediaPart__resolvedKey with MediaPartRefId.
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
            // If the media part has no id yet, MediaPartRefId becomes null and the link points
            // nowhere until it is set again.
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = this.MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws for a link that was constructed directly and never attached to a session.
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
