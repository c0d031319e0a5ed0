/*
 * Holds one parking content item: title, body text, an alias, a capacity and the id of its map
 * part. It also links back to the greenDAO session it was loaded through. Once the DAO attaches it
 * via __setDaoSession, the entity can load its MapPart lazily and can delete, update or refresh
 * itself. The map part is cached together with the key it was loaded for, and it is reloaded
 * whenever mapPartMapPartId no longer matches that key. A detached instance throws DaoException
 * from any of these calls.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import de.greenrobot.dao.DaoException;

/**
 * Parking content item with its location and capacity.
 */
public class Parcheggio implements LocationContentItem, ContentItemWithDescription {

    private Long id;
    private String titlePartTitle;
    private String bodyPartText;
    private String autoroutePartDisplayAlias;
    /**
     * Nullable capacity, kept as a Long like the ids.
     */
    private Long capacityValue;
    /**
     * Foreign key read by getMapPart; changing it through the setter makes the next getMapPart
     * load a different map part.
     */
    private Long mapPartMapPartId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ParcheggioDao myDao;

    /**
     * Cached result of the last load, valid only while mapPart__resolvedKey equals
     * mapPartMapPartId.
     */
    private MapPart mapPart;
    /**
     * Key the cached mapPart was loaded for. Null means nothing has been resolved yet.
     */
    private Long mapPart__resolvedKey;

    public Parcheggio() {
    }

    public Parcheggio(Long id) {
        this.id = id;
    }

    public Parcheggio(Long id, String titlePartTitle, String bodyPartText, String autoroutePartDisplayAlias, Long capacityValue, Long mapPartMapPartId) {
        this.id = id;
        this.titlePartTitle = titlePartTitle;
        this.bodyPartText = bodyPartText;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.capacityValue = capacityValue;
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so clearing the session with null also disables
        // delete, update and refresh.
        myDao = daoSession != null ? daoSession.getParcheggioDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public Long getCapacityValue() {
        return capacityValue;
    }

    public void setCapacityValue(Long capacityValue) {
        this.capacityValue = capacityValue;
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
        // Example: the first call with id 7 loads map part 7 and records 7. After
        // setMapPartMapPartId(9), the keys differ and map part 9 is loaded. A null resolved key
        // always counts as unresolved, so the lookup is attempted again.
        Long __key = this.mapPartMapPartId;
        if (mapPart__resolvedKey == null || !mapPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartDao targetDao = daoSession.getMapPartDao();
            // The load runs outside the lock; only the pair of assignments below is synchronized,
            // so the cached object and its key change together.
            MapPart mapPartNew = targetDao.load(__key);
            synchronized (this) {
                mapPart = mapPartNew;
                mapPart__resolvedKey = __key;
            }
        }
        return mapPart;
    }

    /**
     * Sets the object, the foreign key and the resolved key together, so a following getMapPart
     * returns this object without loading.
     */
    public void setMapPart(MapPart mapPart) {
        synchronized (this) {
            this.mapPart = mapPart;
            mapPartMapPartId = mapPart == null ? null : mapPart.getId();
            mapPart__resolvedKey = mapPartMapPartId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an instance built with new and never
        // attached fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment check as delete, before writing the current field values back.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same attachment check, then the fields are reloaded from the database row with this id.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
