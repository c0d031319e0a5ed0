/*
 * Holds one user report as a persisted entity: its scalar columns, its foreign-key ids, and lazily
 * resolved links to a status EnumerationField, a MapPart and two lists of join rows. Relation
 * loads and the delete, update and refresh calls all go through a DaoSession that __setDaoSession
 * attaches, and any call that must reach the database throws DaoException while no session is
 * attached. Each to-one link caches the loaded object together with the key it was loaded for, and
 * reloads when the foreign-key field no longer matches that key. Each to-many list is loaded once
 * and kept until its reset call clears it.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import de.greenrobot.dao.DaoException;

import java.util.List;

import brarivel.com.usercontent.classes.UserCreatedContent;

public class UserReport extends UserCreatedContent implements LocationContentItem, ContentItemWithDescription {

    /**
     * Primary key, and also the value passed to the join-row queries, so the gallery and category
     * lists are looked up by whatever id is set when they are first read.
     */
    private Long id;
    private String bodyPartText;
    private String titlePartTitle;
    private String galleryFirstMediaUrl;
    private String categoriaDisplayName;
    private String contentType;
    private String galleryDisplayName;
    private String sottotitoloValue;
    private String bodyPartFormat;
    /**
     * Foreign key read by getPublishExtensionPartPublishExtensionStatus; changing it through its
     * setter makes the next get load the row for the new id.
     */
    private Long publishExtensionPartPublishExtensionStatusEnumerationFieldId;
    private String autoroutePartDisplayAlias;
    private Long mapPartMapPartId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserReportDao myDao;

    /**
     * Cached status object and the key it was loaded or set for; when that key and the foreign-key
     * field differ, the cache counts as stale.
     */
    private EnumerationField publishExtensionPartPublishExtensionStatus;
    private Long publishExtensionPartPublishExtensionStatus__resolvedKey;

    /**
     * Same pairing as the status cache, here for the MapPart link keyed by mapPartMapPartId.
     */
    private MapPart mapPart;
    private Long mapPart__resolvedKey;

    /**
     * Null until first read and after a reset; once non-null, the list is returned as it is with
     * no further query.
     */
    private List<UserReportMediaPartGalleryMediaParts> galleryMediaParts;
    private List<UserReportTermPartCategoriaTerms> categoriaTerms;

    public UserReport() {
    }

    public UserReport(Long id) {
        this.id = id;
    }

    /**
     * Sets every column, while the relation caches and the session stay empty, so relations
     * resolve on first access once a session is attached.
     */
    public UserReport(Long id, String bodyPartText, String titlePartTitle, String galleryFirstMediaUrl, String categoriaDisplayName, String contentType, String galleryDisplayName, String sottotitoloValue, String bodyPartFormat, Long publishExtensionPartPublishExtensionStatusEnumerationFieldId, String autoroutePartDisplayAlias, Long mapPartMapPartId) {
        this.id = id;
        this.bodyPartText = bodyPartText;
        this.titlePartTitle = titlePartTitle;
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
        this.categoriaDisplayName = categoriaDisplayName;
        this.contentType = contentType;
        this.galleryDisplayName = galleryDisplayName;
        this.sottotitoloValue = sottotitoloValue;
        this.bodyPartFormat = bodyPartFormat;
        this.publishExtensionPartPublishExtensionStatusEnumerationFieldId = publishExtensionPartPublishExtensionStatusEnumerationFieldId;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao is cleared as well, so delete, update and
        // refresh throw afterwards.
        myDao = daoSession != null ? daoSession.getUserReportDao() : null;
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

    public String getCategoriaDisplayName() {
        return categoriaDisplayName;
    }

    public void setCategoriaDisplayName(String categoriaDisplayName) {
        this.categoriaDisplayName = categoriaDisplayName;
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
    public String getSottotitoloValue() {
        return sottotitoloValue;
    }

    public void setSottotitoloValue(String sottotitoloValue) {
        this.sottotitoloValue = sottotitoloValue;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    public Long getPublishExtensionPartPublishExtensionStatusEnumerationFieldId() {
        return publishExtensionPartPublishExtensionStatusEnumerationFieldId;
    }

    public void setPublishExtensionPartPublishExtensionStatusEnumerationFieldId(Long publishExtensionPartPublishExtensionStatusEnumerationFieldId) {
        this.publishExtensionPartPublishExtensionStatusEnumerationFieldId = publishExtensionPartPublishExtensionStatusEnumerationFieldId;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public Long getMapPartMapPartId() {
        return mapPartMapPartId;
    }

    public void setMapPartMapPartId(Long mapPartMapPartId) {
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public EnumerationField getPublishExtensionPartPublishExtensionStatus() {
        Long __key = this.publishExtensionPartPublishExtensionStatusEnumerationFieldId;
        // Reloads when nothing has been resolved yet or the foreign key has moved; for example, a
        // resolved key of 5 with the field set to 7 loads row 7. A null foreign key leaves the
        // resolved key null, so every call takes this branch again.
        if (publishExtensionPartPublishExtensionStatus__resolvedKey == null || !publishExtensionPartPublishExtensionStatus__resolvedKey.equals(__key)) {
            // The session is checked only on a reload, so an object that is already cached is
            // still returned after the entity is detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EnumerationFieldDao targetDao = daoSession.getEnumerationFieldDao();
            EnumerationField publishExtensionPartPublishExtensionStatusNew = targetDao.load(__key);
            // The load runs outside the lock, and only the object and its key are stored together
            // as a pair under it.
            synchronized (this) {
                publishExtensionPartPublishExtensionStatus = publishExtensionPartPublishExtensionStatusNew;
            	publishExtensionPartPublishExtensionStatus__resolvedKey = __key;
            }
        }
        return publishExtensionPartPublishExtensionStatus;
    }

    public void setPublishExtensionPartPublishExtensionStatus(EnumerationField publishExtensionPartPublishExtensionStatus) {
        synchronized (this) {
            this.publishExtensionPartPublishExtensionStatus = publishExtensionPartPublishExtensionStatus;
            // Derives the foreign key from the given object's id and marks it as resolved, so the
            // next get returns this object without a load. A null object, or one whose id is still
            // null, sets both to null, and the next get then queries again.
            publishExtensionPartPublishExtensionStatusEnumerationFieldId = publishExtensionPartPublishExtensionStatus == null ? null : publishExtensionPartPublishExtensionStatus.getId();
            publishExtensionPartPublishExtensionStatus__resolvedKey = publishExtensionPartPublishExtensionStatusEnumerationFieldId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public MapPart getMapPart() {
        // Works like the status getter, but is keyed by mapPartMapPartId and loads through the
        // MapPart DAO.
        Long __key = this.mapPartMapPartId;
        if (mapPart__resolvedKey == null || !mapPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartDao targetDao = daoSession.getMapPartDao();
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
            // Keeps the foreign key and the resolved key equal to the given MapPart's id, or null,
            // as setPublishExtensionPartPublishExtensionStatus does.
            mapPartMapPartId = mapPart == null ? null : mapPart.getId();
            mapPart__resolvedKey = mapPartMapPartId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserReportMediaPartGalleryMediaParts> getGalleryMediaParts() {
        // Only a null list triggers a query, and the session check is skipped once the list is
        // cached.
        if (galleryMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserReportMediaPartGalleryMediaPartsDao targetDao = daoSession.getUserReportMediaPartGalleryMediaPartsDao();
            // The query runs outside the lock, so two threads reading for the first time may both
            // query.
            List<UserReportMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryUserReport_GalleryMediaParts(id);
            synchronized (this) {
                // Rechecked under the lock so that the first list stored is kept and a later
                // thread's result is dropped.
                if(galleryMediaParts == null) {
                    galleryMediaParts = galleryMediaPartsNew;
                }
            }
        }
        // Callers share this one cached instance until resetGalleryMediaParts clears it.
        return galleryMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryMediaParts() {
        // Synchronized on the same monitor as the guarded store in the getter, so a reset cannot
        // interleave with that assignment.
        galleryMediaParts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserReportTermPartCategoriaTerms> getCategoriaTerms() {
        // Uses the same lazy, double-checked load as getGalleryMediaParts, querying category join
        // rows by this report's id.
        if (categoriaTerms == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserReportTermPartCategoriaTermsDao targetDao = daoSession.getUserReportTermPartCategoriaTermsDao();
            List<UserReportTermPartCategoriaTerms> categoriaTermsNew = targetDao._queryUserReport_CategoriaTerms(id);
            synchronized (this) {
                if(categoriaTerms == null) {
                    categoriaTerms = categoriaTermsNew;
                }
            }
        }
        return categoriaTerms;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCategoriaTerms() {
        categoriaTerms = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only __setDaoSession with a non-null session sets myDao; transient fields come back null
        // after Java deserialization, so a fresh or deserialized copy fails here.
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

    /**
     * Reads the same field as getSottotitoloValue, so both getters always return the same value.
     */
    @Override
    public String getSubtitle()
    {
        return sottotitoloValue;
    }

}
