/*
 * Links one TermPart to one MediaPart with a sort order, and exposes that order through
 * RelationTable. The two ref ids are the stored keys, while getTermPart and getMediaPart load each
 * target through the attached DaoSession. Each loaded object is cached together with the id it was
 * loaded for, and it is reloaded once that id changes. Until __setDaoSession has been given a
 * non-null session, lazy loading, delete, update and refresh throw DaoException.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

public class TermPartMediaPartIconaMediaParts implements RelationTable {
    private  TermPart termPart;
    private  MediaPart mediaPart;
    private transient DaoSession daoSession;
    private transient TermPartMediaPartIconaMediaPartsDao myDao;

    private  Long id;
    private  Integer SortOrder;
    private  Long TermPartRefId;
    private  Long MediaPartRefId;
    /**
     * Holds the id that the cached termPart was loaded for. While it is null, the next getter call
     * queries again, so a null TermPartRefId goes back to the DAO on every call.
     */
    private Long termPart__resolvedKey;
    private Long mediaPart__resolvedKey;

    public TermPartMediaPartIconaMediaParts() {
    }

    public TermPartMediaPartIconaMediaParts(Long id) {
        this.id = id;
    }

    public TermPartMediaPartIconaMediaParts(Long id, Integer SortOrder, Long TermPartRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.TermPartRefId = TermPartRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null as well, which is the detached state that delete,
        // update and refresh check for.
        myDao = daoSession != null ? daoSession.getTermPartMediaPartIconaMediaPartsDao() : null;
    }

    public  Long getId() {
        return id;
    }

    public  void setId(Long id) {
        this.id = id;
    }

    /**
     * TermPart.getIcon uses these rows through getIconaMediaParts, taking the MediaPart of the
     * first row it receives.
     */
    @Override
    public  Integer getSortOrder() {
        return SortOrder;
    }

    public  void setSortOrder(Integer SortOrder) {
        this.SortOrder = SortOrder;
    }

    public  Long getTermPartRefId() {
        return TermPartRefId;
    }

    public  void setTermPartRefId(Long TermPartRefId) {
        this.TermPartRefId = TermPartRefId;
    }

    public  Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public  void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public  TermPart getTermPart() {
        Long __key = TermPartRefId;
        // For example, if the TermPart was cached for id 5 and setTermPartRefId(7) is called, the
        // keys differ and id 7 is loaded on the next call.
        if (termPart__resolvedKey == null || !termPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TermPartDao targetDao = daoSession.getTermPartDao();
            // The DAO load runs outside the lock. Only the paired assignment of object and key is
            // synchronized, so a reader never sees one without the other.
            TermPart termPartNew = targetDao.load(__key);
            synchronized (this) {
                termPart = termPartNew;
            	termPart__resolvedKey = __key;
            }
        }
        return termPart;
    }

    public  void setTermPart(TermPart termPart) {
        synchronized (this) {
            this.termPart = termPart;
            // The id and resolved key are taken from the object itself, so the next getTermPart
            // returns this object without a query, even if it is null.
            TermPartRefId = termPart == null ? null : termPart.getId();
            termPart__resolvedKey = TermPartRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public  MediaPart getMediaPart() {
        Long __key = MediaPartRefId;
        // This follows the same lazy rule as getTermPart, but keyed on MediaPartRefId and
        // mediaPart__resolvedKey.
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

    public  void setMediaPart(MediaPart mediaPart) {
        synchronized (this) {
            this.mediaPart = mediaPart;
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public  void delete() {
        // This needs __setDaoSession to have been given a non-null session first, which is the
        // same check that update and refresh make.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public  void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public  void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
