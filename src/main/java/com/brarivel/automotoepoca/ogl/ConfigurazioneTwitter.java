/*
 * Holds one Twitter configuration row, an id and a filters string, and supplies the filters to
 * tweet loading through TweetsLoadingConfiguration. ConfigurazioneTwitterDao hands the object its
 * session through __setDaoSession, which also looks up the matching DAO. delete, update and
 * refresh forward to that DAO and throw DaoException while it is unset, as for an object only
 * built with new.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.automotoepoca.twitter.TweetsLoadingConfiguration;

import de.greenrobot.dao.DaoException;

/**
 * Twitter configuration content item: the filters used when loading tweets.
 */
public class ConfigurazioneTwitter implements TweetsLoadingConfiguration {

    /**
     * null until the row is inserted and SQLite assigns its id.
     */
    private Long id;
    private String filters;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConfigurazioneTwitterDao myDao;

    public ConfigurazioneTwitter() {
    }

    public ConfigurazioneTwitter(Long id) {
        this.id = id;
    }

    public ConfigurazioneTwitter(Long id, String filters) {
        this.id = id;
        this.filters = filters;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the object: myDao becomes null and the three active calls start
        // throwing.
        myDao = daoSession != null ? daoSession.getConfigurazioneTwitterDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getFilters() {
        // Returns the stored string as it is, null included when the column was NULL.
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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
