/*
 * Entity for one REQUESTS_CACHE row: a display name, an execution time and two text fields, all
 * nullable. It extends the shared RequestsCache type, and the getters marked @Override implement
 * that type's accessors, so code holding the parent type reads these values. The setters exist
 * only here. RequestsCacheDao fills instances through the five-argument constructor or the
 * setters, and calls __setDaoSession when attaching them, which the delete, update and refresh
 * methods need.
 */
package com.brarivel.automotoepoca.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Row of table REQUESTS_CACHE: the ids and parameters of one named request, kept as JSON text.
 */
public class RequestsCache extends com.brarivel.oglmapper.content.data.RequestsCache {

    /**
     * Null until inserted; RequestsCacheDao writes the generated row id back after the insert.
     */
    private Long id;
    private String displayName;
    /**
     * Stored by the DAO as milliseconds since the epoch, so it keeps millisecond precision.
     */
    private java.util.Date dateExecuted;
    private String containedIds;
    private String serializedExtras;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RequestsCacheDao myDao;

    public RequestsCache() {
    }

    public RequestsCache(Long id) {
        this.id = id;
    }

    /**
     * Used by RequestsCacheDao.readEntity with the arguments in column order: id, name, date, ids,
     * extras.
     */
    public RequestsCache(Long id, String displayName, java.util.Date dateExecuted, String containedIds, String serializedExtras) {
        this.id = id;
        this.displayName = displayName;
        this.dateExecuted = dateExecuted;
        this.containedIds = containedIds;
        this.serializedExtras = serializedExtras;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes the active operations throw.
        myDao = daoSession != null ? daoSession.getRequestsCacheDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * The setters are not part of the parent type, so only code holding this subclass can change
     * fields.
     */
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public java.util.Date getDateExecuted() {
        return dateExecuted;
    }

    public void setDateExecuted(java.util.Date dateExecuted) {
        this.dateExecuted = dateExecuted;
    }

    @Override
    public String getContainedIds() {
        return containedIds;
    }

    public void setContainedIds(String containedIds) {
        this.containedIds = containedIds;
    }

    @Override
    public String getSerializedExtras() {
        return serializedExtras;
    }

    public void setSerializedExtras(String serializedExtras) {
        this.serializedExtras = serializedExtras;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only __setDaoSession sets myDao, so an entity created with new must first be attached
        // through a session.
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
