/*
 * Maps one point-of-interest row through the greenDAO entity pattern: it holds plain text columns,
 * a foreign key to a MapPart, and two lazily loaded lists of link rows. Relations are fetched
 * through the DaoSession handed over by __setDaoSession, and nothing is loaded until a getter asks
 * for it. While no session is set, each relation getter that must query and each of delete, update
 * and refresh throws DaoException. The MapPart cache is checked against the key it was loaded for,
 * while the two lists stay cached until their reset methods clear them.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.content.data.classes.ContentItemWithGalleryDefault;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class POI extends ContentItemWithGalleryDefault implements LocationContentItem, ContentItemWithDescription {

    /**
     * Primary key; the two to-many getters pass it as the owner key of their queries.
     */
    private Long id;
    private String bodyPartText;
    private String titlePartTitle;
    private String galleryFirstMediaUrl;
    private String categoriaPOIDisplayName;
    private String contentType;
    private String galleryDisplayName;
    private String autoroutePartDisplayAlias;
    private String bodyPartFormat;
    /**
     * Foreign key to the MapPart row; getMapPart compares it with mapPart__resolvedKey to decide
     * whether the cached MapPart is stale.
     */
    private Long mapPartMapPartId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient POIDao myDao;

    private MapPart mapPart;
    /**
     * Key the cached mapPart was loaded or set for; while it is null the relation counts as
     * unresolved, so a null foreign key makes every getMapPart call query again.
     */
    private Long mapPart__resolvedKey;

    private List<POIMediaPartGalleryMediaParts> galleryMediaParts;
    private List<POITermPartCategoriaPOITerms> categoriaPOITerms;

    public POI() {
    }

    public POI(Long id) {
        this.id = id;
    }

    /**
     * Fills every column field but leaves the relation caches empty and the session null, so the
     * entity stays detached until __setDaoSession is called.
     */
    public POI(Long id, String bodyPartText, String titlePartTitle, String galleryFirstMediaUrl, String categoriaPOIDisplayName, String contentType, String galleryDisplayName, String autoroutePartDisplayAlias, String bodyPartFormat, Long mapPartMapPartId) {
        this.id = id;
        this.bodyPartText = bodyPartText;
        this.titlePartTitle = titlePartTitle;
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
        this.categoriaPOIDisplayName = categoriaPOIDisplayName;
        this.contentType = contentType;
        this.galleryDisplayName = galleryDisplayName;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.bodyPartFormat = bodyPartFormat;
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session, so passing null also detaches delete, update and refresh.
        myDao = daoSession != null ? daoSession.getPOIDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public String getGalleryFirstMediaUrl() {
        return galleryFirstMediaUrl;
    }

    public void setGalleryFirstMediaUrl(String galleryFirstMediaUrl) {
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
    }

    public String getCategoriaPOIDisplayName() {
        return categoriaPOIDisplayName;
    }

    public void setCategoriaPOIDisplayName(String categoriaPOIDisplayName) {
        this.categoriaPOIDisplayName = categoriaPOIDisplayName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getGalleryDisplayName() {
        return galleryDisplayName;
    }

    public void setGalleryDisplayName(String galleryDisplayName) {
        this.galleryDisplayName = galleryDisplayName;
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

    public Long getMapPartMapPartId() {
        return mapPartMapPartId;
    }

    public void setMapPartMapPartId(Long mapPartMapPartId) {
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public MapPart getMapPart() {
        // The key is read once so that the staleness check, the load and the stored resolved key
        // all use the same value.
        Long __key = this.mapPartMapPartId;
        // Example: after loading key 5, setMapPartMapPartId(7) leaves resolvedKey at 5, so the
        // next call loads row 7 and records 7.
        if (mapPart__resolvedKey == null || !mapPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartDao targetDao = daoSession.getMapPartDao();
            // The load runs outside the lock; the lock only makes the object and its key change
            // together, and the last thread to finish wins.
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
            // Key and cache are updated as a pair; a MapPart whose getId() is null yields a null
            // key, so the next getMapPart discards the passed object and queries again.
            mapPartMapPartId = mapPart == null ? null : mapPart.getId();
            mapPart__resolvedKey = mapPartMapPartId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POIMediaPartGalleryMediaParts> getGalleryMediaParts() {
        if (galleryMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            POIMediaPartGalleryMediaPartsDao targetDao = daoSession.getPOIMediaPartGalleryMediaPartsDao();
            // The query runs outside the lock, so two threads may both run it on first access.
            List<POIMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryPOI_GalleryMediaParts(id);
            synchronized (this) {
                // Only the first result stored is kept; a later thread's result is dropped, so
                // every caller sees the same list instance.
                if(galleryMediaParts == null) {
                    galleryMediaParts = galleryMediaPartsNew;
                }
            }
        }
        return galleryMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryMediaParts() {
        // Clearing the cache is the only way to see rows changed elsewhere; edits made to the old
        // list are simply lost.
        galleryMediaParts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<POITermPartCategoriaPOITerms> getCategoriaPOITerms() {
        if (categoriaPOITerms == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            POITermPartCategoriaPOITermsDao targetDao = daoSession.getPOITermPartCategoriaPOITermsDao();
            // Loads the link rows whose owner key equals this id.
            List<POITermPartCategoriaPOITerms> categoriaPOITermsNew = targetDao._queryPOI_CategoriaPOITerms(id);
            synchronized (this) {
                if(categoriaPOITerms == null) {
                    categoriaPOITerms = categoriaPOITermsNew;
                }
            }
        }
        return categoriaPOITerms;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCategoriaPOITerms() {
        categoriaPOITerms = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Needs __setDaoSession with a non-null session first, otherwise there is no DAO to
        // delegate to.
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
        // Writes the current field values, including mapPartMapPartId, back through the DAO; the
        // cached lists are not written.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Reloads the fields from the database through the DAO.
        myDao.refresh(this);
    }

}
