/*
 * Holds one banner content item: smartphone and tablet display names and first media URLs, a
 * title, a content type, an alias and a URL value. Two to-many lists, smartphone media parts and
 * tablet media parts, are each loaded lazily by this banner's id through their own DAO taken from
 * the attached DaoSession. Each list is cached separately and cleared only by its own reset
 * method. delete, update and refresh go through the BannerDao cached by __setDaoSession, and like
 * the list getters they throw DaoException while the banner is detached.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.ContentItem;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Banner implements ContentItem {

    private Long id;
    private String smartphoneDisplayName;
    private String titlePartTitle;
    private String contentType;
    private String autoroutePartDisplayAlias;
    private String tabletDisplayName;
    private String tabletFirstMediaUrl;
    private String smartphoneFirstMediaUrl;
    /**
     * Reached through getURLValue and setURLValue.
     */
    private String uRLValue;

    /**
     * Transient, so a deserialized copy is detached and cannot load its media lists or persist
     * itself.
     */
    private transient DaoSession daoSession;
    private transient BannerDao myDao;

    /**
     * null means not loaded yet; the smartphone and tablet lists are loaded and reset
     * independently.
     */
    private List<BannerMediaPartSmartphoneMediaParts> smartphoneMediaParts;
    private List<BannerMediaPartTabletMediaParts> tabletMediaParts;


    public Banner() {
        //default constructor
    }

    public Banner(Long id) {
        this.id = id;
    }

    public Banner(Long id, String smartphoneDisplayName, String titlePartTitle, String contentType, String autoroutePartDisplayAlias, String tabletDisplayName, String tabletFirstMediaUrl, String smartphoneFirstMediaUrl, String uRLValue) {
        this.id = id;
        this.smartphoneDisplayName = smartphoneDisplayName;
        this.titlePartTitle = titlePartTitle;
        this.contentType = contentType;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.tabletDisplayName = tabletDisplayName;
        this.tabletFirstMediaUrl = tabletFirstMediaUrl;
        this.smartphoneFirstMediaUrl = smartphoneFirstMediaUrl;
        this.uRLValue = uRLValue;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getBannerDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSmartphoneDisplayName() {
        return smartphoneDisplayName;
    }

    public void setSmartphoneDisplayName(String smartphoneDisplayName) {
        this.smartphoneDisplayName = smartphoneDisplayName;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public String getTabletDisplayName() {
        return tabletDisplayName;
    }

    public void setTabletDisplayName(String tabletDisplayName) {
        this.tabletDisplayName = tabletDisplayName;
    }

    public String getTabletFirstMediaUrl() {
        return tabletFirstMediaUrl;
    }

    public void setTabletFirstMediaUrl(String tabletFirstMediaUrl) {
        this.tabletFirstMediaUrl = tabletFirstMediaUrl;
    }

    public String getSmartphoneFirstMediaUrl() {
        return smartphoneFirstMediaUrl;
    }

    public void setSmartphoneFirstMediaUrl(String smartphoneFirstMediaUrl) {
        this.smartphoneFirstMediaUrl = smartphoneFirstMediaUrl;
    }

    public String getURLValue() {
        return uRLValue;
    }

    public void setURLValue(String uRLValue) {
        this.uRLValue = uRLValue;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target
     * entity.
     */
    public List<BannerMediaPartSmartphoneMediaParts> getSmartphoneMediaParts() {
        if (smartphoneMediaParts == null) {
            // The detached check is only reached when the list is not cached, so a list loaded
            // earlier is still returned after detaching.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BannerMediaPartSmartphoneMediaPartsDao targetDao = daoSession.getBannerMediaPartSmartphoneMediaPartsDao();
            // Filters the smartphone media parts by this banner's id, without holding the lock.
            List<BannerMediaPartSmartphoneMediaParts> smartphoneMediaPartsNew = targetDao._queryBanner_SmartphoneMediaParts(id);
            // Double check: if another thread stored a list meanwhile, its result is kept and this
            // query's result is dropped.
            synchronized (this) {
                if (smartphoneMediaParts == null) {
                    smartphoneMediaParts = smartphoneMediaPartsNew;
                }
            }
        }
        return smartphoneMediaParts;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSmartphoneMediaParts() {
        // Clears only the smartphone list; the tablet list stays cached.
        smartphoneMediaParts = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target
     * entity.
     */
    public List<BannerMediaPartTabletMediaParts> getTabletMediaParts() {
        if (tabletMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BannerMediaPartTabletMediaPartsDao targetDao = daoSession.getBannerMediaPartTabletMediaPartsDao();
            // Filters the tablet media parts by this banner's id, using the same lock-free query
            // and locked assignment as the smartphone list.
            List<BannerMediaPartTabletMediaParts> tabletMediaPartsNew = targetDao._queryBanner_TabletMediaParts(id);
            synchronized (this) {
                if (tabletMediaParts == null) {
                    tabletMediaParts = tabletMediaPartsNew;
                }
            }
        }
        return tabletMediaParts;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTabletMediaParts() {
        // Clears only the tablet list; the next getTabletMediaParts call queries again.
        tabletMediaParts = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO deletes the row by this banner's id; the cached media lists are not cleared
        // here.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the scalar fields from the row; both media lists keep their cached contents
        // until they are reset.
        myDao.refresh(this);
    }

}
