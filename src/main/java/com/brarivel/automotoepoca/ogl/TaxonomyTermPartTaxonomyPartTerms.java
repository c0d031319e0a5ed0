/*
 * Holds one join row linking a taxonomy to a term part, with a sort order, and lazily loads either
 * end by its stored ref id. Taxonomy.getTerms walks these rows and calls getTermPart on each, so
 * the term lookups happen here. Each relation caches the loaded object together with the key it
 * was loaded for, and the getters reload only when the ref id no longer equals that key;
 * __setDaoSession must have run first.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

public class TaxonomyTermPartTaxonomyPartTerms implements RelationTable {

    private Long id;
    private Integer SortOrder;
    private Long TaxonomyRefId;
    private Long TermPartRefId;

    private transient DaoSession daoSession;
    private transient TaxonomyTermPartTaxonomyPartTermsDao myDao;

    private Taxonomy taxonomy;
    /**
     * Key the cached taxonomy belongs to; null means nothing is resolved, including the case where
     * TaxonomyRefId itself is null.
     */
    private Long taxonomy__resolvedKey;

    private TermPart termPart;
    private Long termPart__resolvedKey;

    public TaxonomyTermPartTaxonomyPartTerms() {
    }

    public TaxonomyTermPartTaxonomyPartTerms(Long id) {
        this.id = id;
    }

    public TaxonomyTermPartTaxonomyPartTerms(Long id, Integer SortOrder, Long TaxonomyRefId, Long TermPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.TaxonomyRefId = TaxonomyRefId;
        this.TermPartRefId = TermPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTaxonomyTermPartTaxonomyPartTermsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(Integer SortOrder) {
        this.SortOrder = SortOrder;
    }

    public Long getTaxonomyRefId() {
        return TaxonomyRefId;
    }

    public void setTaxonomyRefId(Long TaxonomyRefId) {
        this.TaxonomyRefId = TaxonomyRefId;
    }

    public Long getTermPartRefId() {
        return TermPartRefId;
    }

    public void setTermPartRefId(Long TermPartRefId) {
        this.TermPartRefId = TermPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Taxonomy getTaxonomy() {
        Long __key = this.TaxonomyRefId;
        // With resolved key 3, setTaxonomyRefId(4) makes the next call load taxonomy 4; with both
        // null, every call looks up again.
        if (taxonomy__resolvedKey == null || !taxonomy__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaxonomyDao targetDao = daoSession.getTaxonomyDao();
            // Loaded outside the lock; only the object and its key are stored together under it.
            Taxonomy taxonomyNew = targetDao.load(__key);
            synchronized (this) {
                taxonomy = taxonomyNew;
            	taxonomy__resolvedKey = __key;
            }
        }
        return taxonomy;
    }

    public void setTaxonomy(Taxonomy taxonomy) {
        synchronized (this) {
            this.taxonomy = taxonomy;
            // Rewrites TaxonomyRefId from the given taxonomy's id and marks it resolved, so the
            // getter returns that taxonomy without a lookup as long as the id is not null.
            TaxonomyRefId = taxonomy == null ? null : taxonomy.getId();
            taxonomy__resolvedKey = TaxonomyRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TermPart getTermPart() {
        Long __key = this.TermPartRefId;
        if (termPart__resolvedKey == null || !termPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TermPartDao targetDao = daoSession.getTermPartDao();
            // A term part missing from its table still sets the resolved key, so that null result
            // is cached like any other.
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
            TermPartRefId = termPart == null ? null : termPart.getId();
            termPart__resolvedKey = TermPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao comes from __setDaoSession; a row never attached, or attached with a null session,
        // throws here.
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
