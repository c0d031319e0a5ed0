/*
 * Holds one stored enumeration entry: an id key, a value and its display name. These are exposed
 * through an interface from com.brarivel.oglmapper. Once the session attaches it through
 * __setDaoSession, delete, update and refresh go to that session's EnumerationFieldDao. Before
 * that, or after attaching null, they throw DaoException.
 */
package com.brarivel.automotoepoca.ogl;

import de.greenrobot.dao.DaoException;

/**
 * A stored enumeration value and the name shown for it.
 */
public class EnumerationField implements com.brarivel.oglmapper.content.data.EnumerationField {

    /**
     * The id is boxed so that it can be null. The no-argument constructor always leaves it null.
     */
    private Long id;
    private String value;
    private String displayName;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EnumerationFieldDao myDao;

    public EnumerationField() {
    }

    public EnumerationField(Long id) {
        this.id = id;
    }

    public EnumerationField(Long id, String value, String displayName) {
        this.id = id;
        this.value = value;
        this.displayName = displayName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Both fields are transient, so a deserialized copy has a null myDao. delete, update and
        // refresh then throw until this method is called again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEnumerationFieldDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // This check on myDao is what makes a detached entity fail with DaoException instead of
        // NullPointerException.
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
