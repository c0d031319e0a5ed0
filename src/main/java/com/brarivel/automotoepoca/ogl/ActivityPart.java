/*
 * Holds one row of the ACTIVITY_PART table as nullable fields: a start and end date-time, an
 * all-day flag and repetition settings (a value, a type, details, whether repetition ends and the
 * end date). ActivityPartDao builds instances through the ten-argument constructor or the setters,
 * and attaches a DaoSession through __setDaoSession. The session's ActivityPartDao is cached there
 * so that delete, update and refresh can hand this object to it. Those three methods throw
 * DaoException until a non-null session has been attached.
 */
package com.brarivel.automotoepoca.ogl;

import de.greenrobot.dao.DaoException;

public class ActivityPart implements com.brarivel.oglmapper.content.data.ActivityPart {

    /**
     * Primary key. It stays null on a new object until ActivityPartDao.updateKeyAfterInsert copies
     * the inserted row id into it.
     */
    private Long id;
    /**
     * Stored as an INTEGER column, 1 for true and 0 for false; null is stored as SQL NULL.
     */
    private Boolean allDay;
    /**
     * Stored as epoch milliseconds from Date.getTime(), so precision below a millisecond is not
     * kept.
     */
    private java.util.Date dateTimeEnd;
    private Long repeatValue;
    private Boolean repeat;
    private Boolean repeatEnd;
    private String repeatType;
    private String repeatDetails;
    private java.util.Date dateTimeStart;
    private java.util.Date repeatEndDate;

    /**
     * Transient, so a serialized copy comes back with no session and is detached until
     * __setDaoSession is called again.
     */
    private transient DaoSession daoSession;
    /**
     * Always derived from daoSession in __setDaoSession; null here means the entity is detached.
     */
    private transient ActivityPartDao myDao;


    /**
     * Leaves every field null, including id, so an insert lets the table assign the key.
     */
    public ActivityPart() {
    }

    public ActivityPart(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order 0 to 9, the same order ActivityPartDao.readEntity
     * reads the cursor in.
     */
    public ActivityPart(Long id, Boolean allDay, java.util.Date dateTimeEnd, Long repeatValue, Boolean repeat, Boolean repeatEnd, String repeatType, String repeatDetails, java.util.Date dateTimeStart, java.util.Date repeatEndDate) {
        this.id = id;
        this.allDay = allDay;
        this.dateTimeEnd = dateTimeEnd;
        this.repeatValue = repeatValue;
        this.repeat = repeat;
        this.repeatEnd = repeatEnd;
        this.repeatType = repeatType;
        this.repeatDetails = repeatDetails;
        this.dateTimeStart = dateTimeStart;
        this.repeatEndDate = repeatEndDate;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the cached DAO, which makes delete, update and refresh throw
        // again.
        myDao = daoSession != null ? daoSession.getActivityPartDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    @Override
    public java.util.Date getDateTimeEnd() {
        return dateTimeEnd;
    }

    public void setDateTimeEnd(java.util.Date dateTimeEnd) {
        this.dateTimeEnd = dateTimeEnd;
    }

    @Override
    public Long getRepeatValue() {
        return repeatValue;
    }

    public void setRepeatValue(Long repeatValue) {
        this.repeatValue = repeatValue;
    }

    @Override
    public Boolean getRepeat() {
        return repeat;
    }

    public void setRepeat(Boolean repeat) {
        this.repeat = repeat;
    }

    public Boolean getRepeatEnd() {
        return repeatEnd;
    }

    public void setRepeatEnd(Boolean repeatEnd) {
        this.repeatEnd = repeatEnd;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatDetails() {
        return repeatDetails;
    }

    public void setRepeatDetails(String repeatDetails) {
        this.repeatDetails = repeatDetails;
    }

    @Override
    public java.util.Date getDateTimeStart() {
        return dateTimeStart;
    }

    public void setDateTimeStart(java.util.Date dateTimeStart) {
        this.dateTimeStart = dateTimeStart;
    }

    @Override
    public java.util.Date getRepeatEndDate() {
        return repeatEndDate;
    }

    public void setRepeatEndDate(java.util.Date repeatEndDate) {
        this.repeatEndDate = repeatEndDate;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Guards all three persistence calls in the same way, because myDao is only set by
        // __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO locates the row through this object's id, so the id must already be set.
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
        // Overwrites this object's fields with the values currently stored in its row.
        myDao.refresh(this);
    }

}
