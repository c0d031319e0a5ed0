/*
 * Represents one ordered link row between a UserReport and a TermPart, holding both ids as foreign
 * keys plus a SortOrder. Both linked objects are loaded lazily through the attached DaoSession and
 * cached with the key they were loaded for; a changed ref id triggers a fresh load. The delete,
 * update and refresh calls need the DAO that __setDaoSession sets, and they throw DaoException
 * without it.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

public class UserReportTermPartCategoriaTerms implements RelationTable {

    private Long id;
    /**
     * Position value exposed through getSortOrder; this class neither sorts by it nor validates
     * it.
     */
    private Integer SortOrder;
    /**
     * Foreign keys to the linked report and term. Changing one leaves the cached object in place
     * until the matching getter sees the key mismatch and reloads.
     */
    private Long UserReportRefId;
    private Long TermPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserReportTermPartCategoriaTermsDao myDao;

    /**
     * Cached report paired with the key it was resolved for; while that key is null, every get
     * goes to the DAO.
     */
    private UserReport userReport;
    private Long userReport__resolvedKey;

    private TermPart termPart;
    private Long termPart__resolvedKey;

    public UserReportTermPartCategoriaTerms() {
    }

    public UserReportTermPartCategoriaTerms(Long id) {
        this.id = id;
    }

    public UserReportTermPartCategoriaTerms(Long id, Integer SortOrder, Long UserReportRefId, Long TermPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.UserReportRefId = UserReportRefId;
        this.TermPartRefId = TermPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao, so relation loads and the delete, update and
        // refresh calls all fail until a session is attached again.
        myDao = daoSession != null ? daoSession.getUserReportTermPartCategoriaTermsDao() : null;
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

    public Long getUserReportRefId() {
        return UserReportRefId;
    }

    public void setUserReportRefId(Long UserReportRefId) {
        this.UserReportRefId = UserReportRefId;
    }

    public Long getTermPartRefId() {
        return TermPartRefId;
    }

    public void setTermPartRefId(Long TermPartRefId) {
        this.TermPartRefId = TermPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public UserReport getUserReport() {
        Long __key = this.UserReportRefId;
        // For example, a cached key of 8 with UserReportRefId set to 9 reloads report 9; a null
        // ref id re-enters this branch on each call.
        if (userReport__resolvedKey == null || !userReport__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserReportDao targetDao = daoSession.getUserReportDao();
            UserReport userReportNew = targetDao.load(__key);
            // Only the final store of the object and its key is synchronized; the DAO load happens
            // before the lock is taken.
            synchronized (this) {
                userReport = userReportNew;
            	userReport__resolvedKey = __key;
            }
        }
        return userReport;
    }

    public void setUserReport(UserReport userReport) {
        synchronized (this) {
            this.userReport = userReport;
            // Takes the ref id from the report's id and records it as resolved, so the next get
            // skips the load. A report without an id makes both null, so the next get queries
            // again.
            UserReportRefId = userReport == null ? null : userReport.getId();
            userReport__resolvedKey = UserReportRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TermPart getTermPart() {
        // Follows the same reload rule as getUserReport, but is keyed by TermPartRefId and uses
        // the TermPart DAO.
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
            TermPartRefId = termPart == null ? null : termPart.getId();
            termPart__resolvedKey = TermPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a session; being transient, it is
        // null again after deserialization.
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
