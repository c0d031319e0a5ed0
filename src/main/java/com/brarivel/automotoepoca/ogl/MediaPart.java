package com.brarivel.automotoepoca.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity that maps one media row to the oglmapper MediaPart interface. It carries the scalar
 * columns and ten lazily loaded link lists. Lists and DAO calls work only while a DaoSession is
 * attached.
 */
public class MediaPart implements com.brarivel.oglmapper.content.data.MediaPart {

    private Long id;
    private String mimeType;
    private String alternateText;
    private String fileName;
    private String title;
    private String folderPath;
    private String logicalType;
    private String mediaUrl;
    private String caption;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MediaPartDao myDao;

    /**
     * Each link list stays null until its getter first runs. A null list means "not loaded yet",
     * not "no links", so code should read these through the getters and never through the fields.
     */
    private List<InfoPageMediaPartGalleryMediaParts> infoPageMediaPartGalleryMediaPartsList;
    private List<BannerMediaPartSmartphoneMediaParts> bannerMediaPartSmartphoneMediaPartsList;
    private List<BannerMediaPartTabletMediaParts> bannerMediaPartTabletMediaPartsList;
    private List<POIMediaPartGalleryMediaParts> pOIMediaPartGalleryMediaPartsList;
    private List<UserReportMediaPartGalleryMediaParts> userReportMediaPartGalleryMediaPartsList;
    private List<BlogPostMediaPartGalleryMediaParts> blogPostMediaPartGalleryMediaPartsList;
    private List<TermPartMediaPartIconaMediaParts> termPartMediaPartIconaMediaPartsList;
    private List<MapPartMediaPartMapSourceFileMediaParts> mapPartMediaPartMapSourceFileMediaPartsList;
    private List<GameMediaPartGalleryMediaParts> gameMediaPartGalleryMediaPartsList;
    private List<ImmagineMediaPartGalleryMediaParts> immagineMediaPartGalleryMediaPartsList;

    /**
     * Leaves every column null and the entity detached. Relation getters and delete/update/refresh
     * throw until __setDaoSession is called with a session.
     */
    public MediaPart() {
    }

    public MediaPart(Long id) {
        this.id = id;
    }

    /**
     * Sets only the columns. Link lists stay unloaded and no session is attached, so the new
     * object is still detached.
     */
    public MediaPart(Long id, String mimeType, String alternateText, String fileName, String title, String folderPath, String logicalType, String mediaUrl, String caption) {
        this.id = id;
        this.mimeType = mimeType;
        this.alternateText = alternateText;
        this.fileName = fileName;
        this.title = title;
        this.folderPath = folderPath;
        this.logicalType = logicalType;
        this.mediaUrl = mediaUrl;
        this.caption = caption;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Session and myDao are always set together. Passing null detaches both, after which
        // unloaded relations and delete/update/refresh throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMediaPartDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getAlternateText() {
        return alternateText;
    }

    public void setAlternateText(String alternateText) {
        this.alternateText = alternateText;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public String getLogicalType() {
        return logicalType;
    }

    public void setLogicalType(String logicalType) {
        this.logicalType = logicalType;
    }

    @Override
    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<InfoPageMediaPartGalleryMediaParts> getInfoPageMediaPartGalleryMediaPartsList() {
        // A list that is already loaded is returned even after the entity has been detached. The
        // session is checked only when a query is actually needed.
        if (infoPageMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InfoPageMediaPartGalleryMediaPartsDao targetDao = daoSession.getInfoPageMediaPartGalleryMediaPartsDao();
            // The query uses the current id and runs outside the lock. If two threads arrive
            // together, both may query, but only the first result is stored. The other result is
            // dropped, so all callers see one list. setId does not clear this cache, so a list
            // loaded under an old id stays until reset.
            List<InfoPageMediaPartGalleryMediaParts> infoPageMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_InfoPageMediaPartGalleryMediaPartsList(id);
            // The null test is repeated under the lock so that a list stored by another thread in
            // the meantime is not overwritten.
            synchronized (this) {
                if(infoPageMediaPartGalleryMediaPartsList == null) {
                    infoPageMediaPartGalleryMediaPartsList = infoPageMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        // Read outside the lock. A reset that runs concurrently can null the field between the
        // check above and this read.
        return infoPageMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetInfoPageMediaPartGalleryMediaPartsList() {
        // Only clears the cache. The next get queries again only if a session is still attached,
        // and otherwise throws DaoException.
        infoPageMediaPartGalleryMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<BannerMediaPartSmartphoneMediaParts> getBannerMediaPartSmartphoneMediaPartsList() {
        if (bannerMediaPartSmartphoneMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BannerMediaPartSmartphoneMediaPartsDao targetDao = daoSession.getBannerMediaPartSmartphoneMediaPartsDao();
            // Same lazy, first-writer-wins loading as the gallery list above, keyed by this
            // entity's id.
            List<BannerMediaPartSmartphoneMediaParts> bannerMediaPartSmartphoneMediaPartsListNew = targetDao._queryMediaPart_BannerMediaPartSmartphoneMediaPartsList(id);
            synchronized (this) {
                if(bannerMediaPartSmartphoneMediaPartsList == null) {
                    bannerMediaPartSmartphoneMediaPartsList = bannerMediaPartSmartphoneMediaPartsListNew;
                }
            }
        }
        return bannerMediaPartSmartphoneMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBannerMediaPartSmartphoneMediaPartsList() {
        bannerMediaPartSmartphoneMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<BannerMediaPartTabletMediaParts> getBannerMediaPartTabletMediaPartsList() {
        if (bannerMediaPartTabletMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BannerMediaPartTabletMediaPartsDao targetDao = daoSession.getBannerMediaPartTabletMediaPartsDao();
            // Same lazy loading, keyed by id. Editing the returned list does not change stored
            // links. Change the link entities instead, then reset this list.
            List<BannerMediaPartTabletMediaParts> bannerMediaPartTabletMediaPartsListNew = targetDao._queryMediaPart_BannerMediaPartTabletMediaPartsList(id);
            synchronized (this) {
                if(bannerMediaPartTabletMediaPartsList == null) {
                    bannerMediaPartTabletMediaPartsList = bannerMediaPartTabletMediaPartsListNew;
                }
            }
        }
        return bannerMediaPartTabletMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBannerMediaPartTabletMediaPartsList() {
        bannerMediaPartTabletMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POIMediaPartGalleryMediaParts> getPOIMediaPartGalleryMediaPartsList() {
        if (pOIMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            POIMediaPartGalleryMediaPartsDao targetDao = daoSession.getPOIMediaPartGalleryMediaPartsDao();
            List<POIMediaPartGalleryMediaParts> pOIMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_POIMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                if(pOIMediaPartGalleryMediaPartsList == null) {
                    pOIMediaPartGalleryMediaPartsList = pOIMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        return pOIMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPOIMediaPartGalleryMediaPartsList() {
        pOIMediaPartGalleryMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserReportMediaPartGalleryMediaParts> getUserReportMediaPartGalleryMediaPartsList() {
        if (userReportMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserReportMediaPartGalleryMediaPartsDao targetDao = daoSession.getUserReportMediaPartGalleryMediaPartsDao();
            List<UserReportMediaPartGalleryMediaParts> userReportMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_UserReportMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                if(userReportMediaPartGalleryMediaPartsList == null) {
                    userReportMediaPartGalleryMediaPartsList = userReportMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        return userReportMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUserReportMediaPartGalleryMediaPartsList() {
        userReportMediaPartGalleryMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<BlogPostMediaPartGalleryMediaParts> getBlogPostMediaPartGalleryMediaPartsList() {
        if (blogPostMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BlogPostMediaPartGalleryMediaPartsDao targetDao = daoSession.getBlogPostMediaPartGalleryMediaPartsDao();
            List<BlogPostMediaPartGalleryMediaParts> blogPostMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_BlogPostMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                if(blogPostMediaPartGalleryMediaPartsList == null) {
                    blogPostMediaPartGalleryMediaPartsList = blogPostMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        return blogPostMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBlogPostMediaPartGalleryMediaPartsList() {
        blogPostMediaPartGalleryMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TermPartMediaPartIconaMediaParts> getTermPartMediaPartIconaMediaPartsList() {
        if (termPartMediaPartIconaMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TermPartMediaPartIconaMediaPartsDao targetDao = daoSession.getTermPartMediaPartIconaMediaPartsDao();
            List<TermPartMediaPartIconaMediaParts> termPartMediaPartIconaMediaPartsListNew = targetDao._queryMediaPart_TermPartMediaPartIconaMediaPartsList(id);
            synchronized (this) {
                if(termPartMediaPartIconaMediaPartsList == null) {
                    termPartMediaPartIconaMediaPartsList = termPartMediaPartIconaMediaPartsListNew;
                }
            }
        }
        return termPartMediaPartIconaMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTermPartMediaPartIconaMediaPartsList() {
        termPartMediaPartIconaMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MapPartMediaPartMapSourceFileMediaParts> getMapPartMediaPartMapSourceFileMediaPartsList() {
        if (mapPartMediaPartMapSourceFileMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartMediaPartMapSourceFileMediaPartsDao targetDao = daoSession.getMapPartMediaPartMapSourceFileMediaPartsDao();
            // Same lazy loading, keyed by id. After links change in the database, this cached list
            // stays stale until reset is called.
            List<MapPartMediaPartMapSourceFileMediaParts> mapPartMediaPartMapSourceFileMediaPartsListNew = targetDao._queryMediaPart_MapPartMediaPartMapSourceFileMediaPartsList(id);
            synchronized (this) {
                if(mapPartMediaPartMapSourceFileMediaPartsList == null) {
                    mapPartMediaPartMapSourceFileMediaPartsList = mapPartMediaPartMapSourceFileMediaPartsListNew;
                }
            }
        }
        return mapPartMediaPartMapSourceFileMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMapPartMediaPartMapSourceFileMediaPartsList() {
        mapPartMediaPartMapSourceFileMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GameMediaPartGalleryMediaParts> getGameMediaPartGalleryMediaPartsList() {
        if (gameMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameMediaPartGalleryMediaPartsDao targetDao = daoSession.getGameMediaPartGalleryMediaPartsDao();
            List<GameMediaPartGalleryMediaParts> gameMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_GameMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                if(gameMediaPartGalleryMediaPartsList == null) {
                    gameMediaPartGalleryMediaPartsList = gameMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        return gameMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGameMediaPartGalleryMediaPartsList() {
        gameMediaPartGalleryMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ImmagineMediaPartGalleryMediaParts> getImmagineMediaPartGalleryMediaPartsList() {
        if (immagineMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImmagineMediaPartGalleryMediaPartsDao targetDao = daoSession.getImmagineMediaPartGalleryMediaPartsDao();
            List<ImmagineMediaPartGalleryMediaParts> immagineMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_ImmagineMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                if(immagineMediaPartGalleryMediaPartsList == null) {
                    immagineMediaPartGalleryMediaPartsList = immagineMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        return immagineMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImmagineMediaPartGalleryMediaPartsList() {
        immagineMediaPartGalleryMediaPartsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is non-null exactly when a session is attached, because __setDaoSession sets both
        // together.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Cached link lists are left as they are after a delete. Reset any that other code may
        // still read.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Writes only this row's columns. Edits made to the link lists are not written by this
        // call.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Reloads the columns from the database, but the cached link lists are not reset by this
        // call.
        myDao.refresh(this);
    }

}
