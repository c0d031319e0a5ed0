/*
 * Holds one info page record as a persistent entity: plain columns for title, body, contact and
 * social links, a foreign key to a map part, and a to-many list of gallery join rows. The DAO
 * context calls __setDaoSession to attach the entity. After that, getMapPart and
 * getGalleryMediaParts load related rows lazily through the session and cache them on the
 * instance, and delete, update and refresh forward to the entity's own DAO. A detached entity
 * throws DaoException from those three methods, and from the relation getters whenever they need a
 * load; the plain getters and setters work without a session.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.content.data.classes.ContentItemWithGalleryDefault;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class InfoPage extends ContentItemWithGalleryDefault implements LocationContentItem, ContentItemWithDescription {

    private Long id;
    private String URLCarrelloValue;
    private String titlePartTitle;
    private String telefonoValue;
    private String galleryFirstMediaUrl;
    private String bodyPartText;
    private String twitterValue;
    private String contentType;
    private String autoroutePartDisplayAlias;
    private String bodyPartFormat;
    private String sitoWebValue;
    private String pinterestValue;
    private String instagramValue;
    private String galleryDisplayName;
    private String URLPDFValue;
    private String facebookValue;
    /**
     * Foreign key of the linked map part; getMapPart compares it with mapPart__resolvedKey to
     * decide whether the cached MapPart is still valid.
     */
    private Long mapPartMapPartId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InfoPageDao myDao;

    private MapPart mapPart;
    /**
     * Key the cached mapPart was loaded or set for; while it is null, the next getMapPart must go
     * to the session.
     */
    private Long mapPart__resolvedKey;

    /**
     * Cached gallery join rows; null means not loaded yet or reset, and the next
     * getGalleryMediaParts queries again.
     */
    private List<InfoPageMediaPartGalleryMediaParts> galleryMediaParts;

    public InfoPage() {
    }

    public InfoPage(Long id) {
        this.id = id;
    }

    /**
     * Sets only the column fields, so the relation caches start empty and the entity stays
     * detached until __setDaoSession runs.
     */
    public InfoPage(Long id, String URLCarrelloValue, String titlePartTitle, String telefonoValue, String galleryFirstMediaUrl, String bodyPartText, String twitterValue, String contentType, String autoroutePartDisplayAlias, String bodyPartFormat, String sitoWebValue, String pinterestValue, String instagramValue, String galleryDisplayName, String URLPDFValue, String facebookValue, Long mapPartMapPartId) {
        this.id = id;
        this.URLCarrelloValue = URLCarrelloValue;
        this.titlePartTitle = titlePartTitle;
        this.telefonoValue = telefonoValue;
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
        this.bodyPartText = bodyPartText;
        this.twitterValue = twitterValue;
        this.contentType = contentType;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.bodyPartFormat = bodyPartFormat;
        this.sitoWebValue = sitoWebValue;
        this.pinterestValue = pinterestValue;
        this.instagramValue = instagramValue;
        this.galleryDisplayName = galleryDisplayName;
        this.URLPDFValue = URLPDFValue;
        this.facebookValue = facebookValue;
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh then
        // throw.
        myDao = daoSession != null ? daoSession.getInfoPageDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getURLCarrelloValue() {
        return URLCarrelloValue;
    }

    public void setURLCarrelloValue(String URLCarrelloValue) {
        this.URLCarrelloValue = URLCarrelloValue;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public String getTelefonoValue() {
        return telefonoValue;
    }

    public void setTelefonoValue(String telefonoValue) {
        this.telefonoValue = telefonoValue;
    }

    public String getGalleryFirstMediaUrl() {
        return galleryFirstMediaUrl;
    }

    public void setGalleryFirstMediaUrl(String galleryFirstMediaUrl) {
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
    }

    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    public String getTwitterValue() {
        return twitterValue;
    }

    public void setTwitterValue(String twitterValue) {
        this.twitterValue = twitterValue;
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

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    public String getSitoWebValue() {
        return sitoWebValue;
    }

    public void setSitoWebValue(String sitoWebValue) {
        this.sitoWebValue = sitoWebValue;
    }

    public String getPinterestValue() {
        return pinterestValue;
    }

    public void setPinterestValue(String pinterestValue) {
        this.pinterestValue = pinterestValue;
    }

    public String getInstagramValue() {
        return instagramValue;
    }

    public void setInstagramValue(String instagramValue) {
        this.instagramValue = instagramValue;
    }

    public String getGalleryDisplayName() {
        return galleryDisplayName;
    }

    public void setGalleryDisplayName(String galleryDisplayName) {
        this.galleryDisplayName = galleryDisplayName;
    }

    public String getURLPDFValue() {
        return URLPDFValue;
    }

    public void setURLPDFValue(String URLPDFValue) {
        this.URLPDFValue = URLPDFValue;
    }

    public String getFacebookValue() {
        return facebookValue;
    }

    public void setFacebookValue(String facebookValue) {
        this.facebookValue = facebookValue;
    }

    public Long getMapPartMapPartId() {
        return mapPartMapPartId;
    }

    public void setMapPartMapPartId(Long mapPartMapPartId) {
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public MapPart getMapPart() {
        // Reads the key once so the comparison, the load and the stored resolved key all use the
        // same value even if the field changes meanwhile.
        Long __key = this.mapPartMapPartId;
        // Reloads when nothing is cached or the foreign key moved, e.g. resolved key 5 but
        // mapPartMapPartId now set to 7 through its setter; with both keys null this test is true
        // on every call, so each call goes back to the session.
        if (mapPart__resolvedKey == null || !mapPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartDao targetDao = daoSession.getMapPartDao();
            // The load runs outside the lock, so two threads may both load; the lock only makes
            // sure the object and its key are written as a pair.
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
            // Keeps the key, the resolved key and the object in step so the next getMapPart
            // returns this object without a load; setting null clears both keys, so a later get
            // goes to the session again and throws if detached.
            mapPartMapPartId = mapPart == null ? null : mapPart.getId();
            mapPart__resolvedKey = mapPartMapPartId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<InfoPageMediaPartGalleryMediaParts> getGalleryMediaParts() {
        if (galleryMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InfoPageMediaPartGalleryMediaPartsDao targetDao = daoSession.getInfoPageMediaPartGalleryMediaPartsDao();
            // Runs the relation query with this page's id; the returned list is stored as the
            // cache itself, so later edits to it stay in memory only.
            List<InfoPageMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryInfoPage_GalleryMediaParts(id);
            synchronized (this) {
                // Checked again under the lock so that if another thread stored a list first, that
                // list is kept and this query's result is dropped; every caller then shares one
                // list.
                if(galleryMediaParts == null) {
                    galleryMediaParts = galleryMediaPartsNew;
                }
            }
        }
        return galleryMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryMediaParts() {
        // Uses the same lock as the check in getGalleryMediaParts; the next get runs a new query,
        // while lists already handed out keep their old contents.
        galleryMediaParts = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so this guard fails for an entity never attached
        // or attached with a null session.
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
