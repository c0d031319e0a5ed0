/*
 * A link row that ties one Immagine to one TermPart, along with a SortOrder. The links are stored
 * as the ids ImmagineRefId and TermPartRefId. getImmagine and getTermPart load the target through
 * the session and keep it along with the key it was loaded for, and they load again once the id no
 * longer matches that key. The object setters change the cached object, the id and that key as a
 * single step under the lock. Without a session from __setDaoSession, the relation getters and the
 * delete, update and refresh methods throw DaoException.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "IMMAGINE_TERM_PART_TIPO_IMMAGINE_TERMS".
 */
public class ImmagineTermPartTipoImmagineTerms implements RelationTable {

    private Long id;
    private Integer SortOrder;
    private Long ImmagineRefId;
    private Long TermPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ImmagineTermPartTipoImmagineTermsDao myDao;

    /**
     * Cached Immagine for ImmagineRefId, valid only while immagine__resolvedKey still equals that
     * id.
     */
    private Immagine immagine;
    /**
     * Null until the first load or set, which forces a query on the first get.
     */
    private Long immagine__resolvedKey;

    /**
     * Cached TermPart for TermPartRefId, tracked by termPart__resolvedKey.
     */
    private TermPart termPart;
    private Long termPart__resolvedKey;



    public ImmagineTermPartTipoImmagineTerms() {
    }

    public ImmagineTermPartTipoImmagineTerms(Long id) {
        this.id = id;
    }

    /**
     * The row starts detached; relation getters and active operations need __setDaoSession first.
     */
    public ImmagineTermPartTipoImmagineTerms(Long id, Integer SortOrder, Long ImmagineRefId, Long TermPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ImmagineRefId = ImmagineRefId;
        this.TermPartRefId = TermPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao.
        myDao = daoSession != null ? daoSession.getImmagineTermPartTipoImmagineTermsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(Integer SortOrder) {
        this.SortOrder = SortOrder;
    }

    public Long getImmagineRefId() {
        return ImmagineRefId;
    }

    public void setImmagineRefId(Long ImmagineRefId) {
        this.ImmagineRefId = ImmagineRefId;
    }

    public Long getTermPartRefId() {
        return TermPartRefId;
    }

    /**
     * Only the id changes here; the stale cached TermPart is dropped on the next getTermPart
     * because the keys differ.
     */
    public void setTermPartRefId(Long TermPartRefId) {
        this.TermPartRefId = TermPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Immagine getImmagine() {
        Long __key = this.ImmagineRefId;
        // Loads when nothing is cached yet or when the id has changed since the last load or set.
        if (immagine__resolvedKey == null || !immagine__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImmagineDao targetDao = daoSession.getImmagineDao();
            // The query runs outside the lock; the synchronized block only pairs the result with
            // its key.
            Immagine immagineNew = targetDao.load(__key);
            synchronized (this) {
                immagine = immagineNew;
            	immagine__resolvedKey = __key;
            }
        }
        return immagine;
    }

    /**
     * Stores the object and takes the id from it, so a later get needs no query; passing null
     * clears the id.
     */
    public void setImmagine(Immagine immagine) {
        synchronized (this) {
            this.immagine = immagine;
            ImmagineRefId = immagine == null ? null : immagine.getId();
            immagine__resolvedKey = ImmagineRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TermPart getTermPart() {
        // Same lazy check as getImmagine, using TermPartRefId and the session's TermPartDao.
        Long __key = this.TermPartRefId;
        if (termPart__resolvedKey == null || !termPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TermPartDao targetDao = daoSession.getTermPartDao();
            TermPart termPartNew = targetDao.load(__key);
            synchronized (this) {
                termPart = termPartNew;
            	termPart__resolvedKey = __key;
            }
        }
        return termPart;
    }

    public void setTermPart(TermPart termPart) {
        synchronized (this) {
            this.termPart = termPart;
            // For a TermPart with id 3, both TermPartRefId and the cached key become 3.
            TermPartRefId = termPart == null ? null : termPart.getId();
            termPart__resolvedKey = TermPartRefId;
        }
    }


    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until a non-null session is set.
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
