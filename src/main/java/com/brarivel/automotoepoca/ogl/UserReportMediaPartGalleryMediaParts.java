/*
 * Represents one ordered link row between a UserReport and a MediaPart, holding both ids as
 * foreign keys plus a SortOrder. Each side resolves lazily through the attached DaoSession: it
 * caches the loaded object with the key it came from and reloads when the ref id changes. delete,
 * update and refresh act on this row through the DAO set by __setDaoSession, and they throw
 * DaoException when none is attached.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

public class UserReportMediaPartGalleryMediaParts implements RelationTable {

    private Long id;
    /**
     * Position value exposed through getSortOrder; nothing in this class orders by it or checks
     * it.
     */
    private Integer SortOrder;
    /**
     * Foreign keys to the two linked rows. Their setters leave the cached objects in place, and
     * the getters reload when the cached key no longer matches.
     */
    private Long UserReportRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserReportMediaPartGalleryMediaPartsDao myDao;

    /**
     * Cached report and the key it belongs to; a null resolved key forces a load on the next get.
     */
    private UserReport userReport;
    private Long userReport__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;

    public UserReportMediaPartGalleryMediaParts() {
    }

    public UserReportMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    public UserReportMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long UserReportRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.UserReportRefId = UserReportRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the row both for relation loads and for
        // delete, update and refresh.
        myDao = daoSession != null ? daoSession.getUserReportMediaPartGalleryMediaPartsDao() : null;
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

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public UserReport getUserReport() {
        Long __key = this.UserReportRefId;
        // For example, a resolved key of 3 with UserReportRefId changed to 4 loads report 4; with
        // a null ref id this branch runs on every call.
        if (userReport__resolvedKey == null || !userReport__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserReportDao targetDao = daoSession.getUserReportDao();
            UserReport userReportNew = targetDao.load(__key);
            // The object and its key are written as a pair under the lock once the load has
            // finished.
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
            // Sets the ref id from the report's id and marks it as resolved, so no load follows. A
            // report whose id is null leaves both null, so the next get queries again.
            UserReportRefId = userReport == null ? null : userReport.getId();
            userReport__resolvedKey = UserReportRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        // Same reload rule as getUserReport, but keyed by MediaPartRefId and loaded through the
        // MediaPart DAO.
        Long __key = this.MediaPartRefId;
        if (mediaPart__resolvedKey == null || !mediaPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaPartDao targetDao = daoSession.getMediaPartDao();
            MediaPart mediaPartNew = targetDao.load(__key);
            synchronized (this) {
                mediaPart = mediaPartNew;
            	mediaPart__resolvedKey = __key;
            }
        }
        return mediaPart;
    }

    public void setMediaPart(MediaPart mediaPart) {
        synchronized (this) {
            this.mediaPart = mediaPart;
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only an attached session sets myDao, and transient fields come back null after
        // deserialization, so such a copy fails here.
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
