/*
 * A link row that pairs one POI with one TermPart in a given sort order, exposed to RelationTable
 * through getSortOrder. The stored columns are the two raw ids. getPOI and getTermPart load the
 * matching objects on first use through the DaoSession given by __setDaoSession, and reuse them
 * while the id stays the same. The setters for objects update the ids, but the setters for ids
 * leave the cached object in place until the next getter call notices the changed key.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

public class POITermPartCategoriaPOITerms implements RelationTable {

    private Long id;
    private Integer SortOrder;
    private Long POIRefId;
    private Long TermPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient POITermPartCategoriaPOITermsDao myDao;


    private POI pOI;
    /**
     * Id that pOI was loaded for; comparing it with POIRefId is how getPOI decides whether the
     * cached POI is stale.
     */
    private Long pOI__resolvedKey;


    private TermPart termPart;
    private Long termPart__resolvedKey;


    public POITermPartCategoriaPOITerms() {
    }

    public POITermPartCategoriaPOITerms(Long id) {
        this.id = id;
    }

    public POITermPartCategoriaPOITerms(Long id, Integer SortOrder, Long POIRefId, Long TermPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.POIRefId = POIRefId;
        this.TermPartRefId = TermPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, putting the entity back into the detached state
        // where relation getters and delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getPOITermPartCategoriaPOITermsDao() : null;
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

    public Long getPOIRefId() {
        return POIRefId;
    }

    public void setPOIRefId(Long POIRefId) {
        this.POIRefId = POIRefId;
    }

    public Long getTermPartRefId() {
        return TermPartRefId;
    }

    public void setTermPartRefId(Long TermPartRefId) {
        this.TermPartRefId = TermPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public POI getPOI() {
        Long __key = this.POIRefId;
        // Example: resolved key 3 and POIRefId 3 returns the cached POI; after setPOIRefId(9) the
        // keys differ and POI 9 is loaded.
        if (pOI__resolvedKey == null || !pOI__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            POIDao targetDao = daoSession.getPOIDao();
            POI pOINew = targetDao.load(__key);
            // Only the assignment of the loaded object and its key is locked, so they are stored
            // together; the load itself happens before the lock.
            synchronized (this) {
                pOI = pOINew;
            	pOI__resolvedKey = __key;
            }
        }
        return pOI;
    }

    public void setPOI(POI pOI) {
        synchronized (this) {
            this.pOI = pOI;
            // A POI with id 12 sets POIRefId and the resolved key both to 12, so getPOI reuses
            // this object; null sets both to null.
            POIRefId = pOI == null ? null : pOI.getId();
            pOI__resolvedKey = POIRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TermPart getTermPart() {
        Long __key = this.TermPartRefId;
        // Works like getPOI, but keyed by TermPartRefId and loaded through the TermPart DAO.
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
            // Mirrors setPOI for the TermPart side of the link.
            TermPartRefId = termPart == null ? null : termPart.getId();
            termPart__resolvedKey = TermPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast when the entity was never attached or was detached with a null session.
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
