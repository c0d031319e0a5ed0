/*
 * Holds one location: a key, latitude, longitude and address, with the three location values
 * exposed through getters that LocationFieldItem declares. Once MapPartDao attaches it, the
 * session lets it load its MapPartMediaPartMapSourceFileMediaParts link rows on first access and
 * cache them until reset. myDao lets delete, update and refresh act on the entity itself. All of
 * these throw DaoException when the entity is not attached.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.LocationFieldItem;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Location of a content item; its KML files are reached through MapPartMediaPartMapSourceFileMediaParts rows.
 */
public class MapPart extends LocationFieldItem {

    private Long id;
    private Double latitude;
    private Double longitude;
    private String locationAddress;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MapPartDao myDao;

    /**
     * Null means not yet loaded; it is set once by getMapSourceFileMediaParts and cleared by
     * resetMapSourceFileMediaParts.
     */
    private List<MapPartMediaPartMapSourceFileMediaParts> mapSourceFileMediaParts;

    public MapPart() {
    }

    public MapPart(Long id) {
        this.id = id;
    }

    public MapPart(Long id, Double latitude, Double longitude, String locationAddress) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationAddress = locationAddress;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh throw afterwards.
        myDao = daoSession != null ? daoSession.getMapPartDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MapPartMediaPartMapSourceFileMediaParts> getMapSourceFileMediaParts() {
        // A cached list is returned even if the entity has since been detached; the session is
        // only needed for the first load.
        if (mapSourceFileMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartMediaPartMapSourceFileMediaPartsDao targetDao = daoSession.getMapPartMediaPartMapSourceFileMediaPartsDao();
            // Runs outside the lock, so two threads may both query; the check below keeps
            // whichever list was stored first, and both callers return that one. The lookup uses
            // id, so an entity not yet inserted is looked up with a null key.
            List<MapPartMediaPartMapSourceFileMediaParts> mapSourceFileMediaPartsNew = targetDao._queryMapPart_MapSourceFileMediaParts(id);
            synchronized (this) {
                if(mapSourceFileMediaParts == null) {
                    mapSourceFileMediaParts = mapSourceFileMediaPartsNew;
                }
            }
        }
        return mapSourceFileMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMapSourceFileMediaParts() {
        // Does not touch the database; the next getter call reloads the list.
        mapSourceFileMediaParts = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, which the DAO calls when it attaches the
        // entity.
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
