/*
 * Represents one taxonomy row whose nine stored values map one-to-one to the columns that
 * TaxonomyDao reads and writes. Its list of term join rows is fetched on the first call to
 * getTaxonomyPartTerms through the session's join-row DAO, then cached until
 * resetTaxonomyPartTerms clears it. The overriding getTerms builds on that list by following each
 * join row to its term part. A session must be attached through __setDaoSession before the list
 * can be fetched or delete, update or refresh can run.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.classes.TaxonomyDefault;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

public class Taxonomy extends TaxonomyDefault implements ContentItem {

    private Long id;
    private String taxonomyPartTermTypeName;
    private String taxonomyPartAutoroutePartDisplayAlias;
    private String contentType;
    private String titlePartTitle;
    /**
     * Nullable; TaxonomyDao stores it as 1 or 0 and leaves the column NULL when it is null.
     */
    private Boolean taxonomyPartIsInternal;
    private String taxonomyExtensionPartOrderBy;
    private String autoroutePartDisplayAlias;
    private String taxonomyPartName;

    private transient DaoSession daoSession;
    private transient TaxonomyDao myDao;

    /**
     * Null means not yet fetched; once set, the list is returned as is until
     * resetTaxonomyPartTerms, even if join rows change in the database meanwhile.
     */
    private List<TaxonomyTermPartTaxonomyPartTerms> taxonomyPartTerms;

    public Taxonomy() {
    }

    public Taxonomy(Long id) {
        this.id = id;
    }

    public Taxonomy(Long id, String taxonomyPartTermTypeName, String taxonomyPartAutoroutePartDisplayAlias, String contentType, String titlePartTitle, Boolean taxonomyPartIsInternal, String taxonomyExtensionPartOrderBy, String autoroutePartDisplayAlias, String taxonomyPartName) {
        this.id = id;
        this.taxonomyPartTermTypeName = taxonomyPartTermTypeName;
        this.taxonomyPartAutoroutePartDisplayAlias = taxonomyPartAutoroutePartDisplayAlias;
        this.contentType = contentType;
        this.titlePartTitle = titlePartTitle;
        this.taxonomyPartIsInternal = taxonomyPartIsInternal;
        this.taxonomyExtensionPartOrderBy = taxonomyExtensionPartOrderBy;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.taxonomyPartName = taxonomyPartName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTaxonomyDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaxonomyPartTermTypeName() {
        return taxonomyPartTermTypeName;
    }

    public void setTaxonomyPartTermTypeName(String taxonomyPartTermTypeName) {
        this.taxonomyPartTermTypeName = taxonomyPartTermTypeName;
    }

    public String getTaxonomyPartAutoroutePartDisplayAlias() {
        return taxonomyPartAutoroutePartDisplayAlias;
    }

    public void setTaxonomyPartAutoroutePartDisplayAlias(String taxonomyPartAutoroutePartDisplayAlias) {
        this.taxonomyPartAutoroutePartDisplayAlias = taxonomyPartAutoroutePartDisplayAlias;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public Boolean getTaxonomyPartIsInternal() {
        return taxonomyPartIsInternal;
    }

    public void setTaxonomyPartIsInternal(Boolean taxonomyPartIsInternal) {
        this.taxonomyPartIsInternal = taxonomyPartIsInternal;
    }

    public String getTaxonomyExtensionPartOrderBy() {
        return taxonomyExtensionPartOrderBy;
    }

    public void setTaxonomyExtensionPartOrderBy(String taxonomyExtensionPartOrderBy) {
        this.taxonomyExtensionPartOrderBy = taxonomyExtensionPartOrderBy;
    }

    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public String getTaxonomyPartName() {
        return taxonomyPartName;
    }

    public void setTaxonomyPartName(String taxonomyPartName) {
        this.taxonomyPartName = taxonomyPartName;
    }

    /** Finds a relation TaxonomyPartTerms join table for this Taxonomy. */
    public List<TaxonomyTermPartTaxonomyPartTerms> getTaxonomyPartTerms() {
        if (taxonomyPartTerms == null) {
            // The detached check applies only while nothing is cached, so a list fetched earlier
            // is still returned after the session is gone.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaxonomyTermPartTaxonomyPartTermsDao targetDao = daoSession.getTaxonomyTermPartTaxonomyPartTermsDao();
            // Queries join rows by this entity's id; an id that is still null before insert is
            // passed through as is.
            List<TaxonomyTermPartTaxonomyPartTerms> taxonomyPartTermsNew = targetDao._queryTaxonomy_TaxonomyPartTerms(id);
            synchronized (this) {
                // Re-checked under the lock: if another thread stored a list while this one was
                // querying, the first stored list wins and this result is dropped.
                if(taxonomyPartTerms == null) {
                    taxonomyPartTerms = taxonomyPartTermsNew;
                }
            }
        }
        return taxonomyPartTerms;
    }

    /** Resets a relation TaxonomyPartTerms join table for this Taxonomy. */
    public synchronized void resetTaxonomyPartTerms() {
        // Makes the next getTaxonomyPartTerms call query again; needed after join rows for this
        // taxonomy are added or removed.
        taxonomyPartTerms = null;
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

    @Override
    public List<com.brarivel.oglmapper.content.data.TermPart> getTerms() {
        // A new list on every call, so changing it does not touch the cached join rows.
        List<com.brarivel.oglmapper.content.data.TermPart> list = new LinkedList<>();
        // Each join row resolves its own term part, so a first call over three uncached rows does
        // three term lookups after the join-row query; the term order follows the join-row list.
        for(TaxonomyTermPartTaxonomyPartTerms taxTerm : getTaxonomyPartTerms()) {
            list.add(taxTerm.getTermPart());
        }
        return list;
    }

}
