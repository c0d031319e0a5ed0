/*
 * Maps ActivityPart objects to the SQLite table ACTIVITY_PART on top of greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues copies an entity into a prepared
 * statement, readEntity and readKey rebuild entities and keys from a cursor, and
 * updateKeyAfterInsert copies the new row id back into the entity. One column numbering, 0 to 9,
 * is shared by four places: Properties, the CREATE TABLE column order, the bind positions (index
 * plus one) and the cursor offsets. A new column has to take the same position in all four.
 * Booleans are stored as 1/0 integers, Dates as epoch milliseconds, and null fields are left
 * unbound so they are written as NULL.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ACTIVITY_PART".
*/
public class ActivityPartDao extends AbstractDao<ActivityPart, Long> {

    /**
     * Table name used by the greenDAO configuration; the SQL in createTable and dropTable repeats
     * it literally.
     */
    public static final String TABLENAME = "ACTIVITY_PART";

    /**
     * Properties of entity ActivityPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column index and must match the bind position minus one and
         * the cursor offset; only Id is marked as the primary key, on column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AllDay = new Property(1, Boolean.class, "allDay", false, "ALL_DAY");
        public final static Property DateTimeEnd = new Property(2, java.util.Date.class, "dateTimeEnd", false, "DATE_TIME_END");
        public final static Property RepeatValue = new Property(3, Long.class, "repeatValue", false, "REPEAT_VALUE");
        public final static Property Repeat = new Property(4, Boolean.class, "repeat", false, "REPEAT");
        public final static Property RepeatEnd = new Property(5, Boolean.class, "repeatEnd", false, "REPEAT_END");
        public final static Property RepeatType = new Property(6, String.class, "repeatType", false, "REPEAT_TYPE");
        public final static Property RepeatDetails = new Property(7, String.class, "repeatDetails", false, "REPEAT_DETAILS");
        public final static Property DateTimeStart = new Property(8, java.util.Date.class, "dateTimeStart", false, "DATE_TIME_START");
        public final static Property RepeatEndDate = new Property(9, java.util.Date.class, "repeatEndDate", false, "REPEAT_END_DATE");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null so
     * loaded entities remain detached.
     */
    private DaoSession daoSession;


    public ActivityPartDao(DaoConfig config) {
        super(config);
    }
    
    public ActivityPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause separate from the table name, e.g. true gives
        // "CREATE TABLE IF NOT EXISTS 'ACTIVITY_PART' (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is an alias of the rowid, so inserting with a
        // null id gets an assigned id, which updateKeyAfterInsert then reads back.
        db.execSQL("CREATE TABLE " + constraint + "'ACTIVITY_PART' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ALL_DAY' INTEGER," + // 1: allDay
                "'DATE_TIME_END' INTEGER," + // 2: dateTimeEnd
                "'REPEAT_VALUE' INTEGER," + // 3: repeatValue
                "'REPEAT' INTEGER," + // 4: repeat
                "'REPEAT_END' INTEGER," + // 5: repeatEnd
                "'REPEAT_TYPE' TEXT," + // 6: repeatType
                "'REPEAT_DETAILS' TEXT," + // 7: repeatDetails
                "'DATE_TIME_START' INTEGER," + // 8: dateTimeStart
                "'REPEAT_END_DATE' INTEGER);"); // 9: repeatEndDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACTIVITY_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActivityPart entity) {
        // The statement may be reused across entities, and null fields below are skipped rather
        // than bound. Without clearing, a skipped position would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so column index 0 binds at position 1.
            stmt.bindLong(1, id);
        }
 
        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            // true is bound as 1 and false as 0; readEntity reads any non-zero value back as true.
            stmt.bindLong(2, allDay ? 1l: 0l);
        }
 
        java.util.Date dateTimeEnd = entity.getDateTimeEnd();
        if (dateTimeEnd != null) {
            // Bound as milliseconds since the epoch, e.g. new Date(0) is stored as 0.
            stmt.bindLong(3, dateTimeEnd.getTime());
        }
 
        Long repeatValue = entity.getRepeatValue();
        if (repeatValue != null) {
            stmt.bindLong(4, repeatValue);
        }
 
        Boolean repeat = entity.getRepeat();
        if (repeat != null) {
            stmt.bindLong(5, repeat ? 1l: 0l);
        }
 
        Boolean repeatEnd = entity.getRepeatEnd();
        if (repeatEnd != null) {
            stmt.bindLong(6, repeatEnd ? 1l: 0l);
        }
 
        String repeatType = entity.getRepeatType();
        if (repeatType != null) {
            // Strings go to the TEXT columns 6 and 7 unchanged.
            stmt.bindString(7, repeatType);
        }
 
        String repeatDetails = entity.getRepeatDetails();
        if (repeatDetails != null) {
            stmt.bindString(8, repeatDetails);
        }
 
        java.util.Date dateTimeStart = entity.getDateTimeStart();
        if (dateTimeStart != null) {
            stmt.bindLong(9, dateTimeStart.getTime());
        }
 
        java.util.Date repeatEndDate = entity.getRepeatEndDate();
        if (repeatEndDate != null) {
            // Position 10 is column index 9, the last column.
            stmt.bindLong(10, repeatEndDate.getTime());
        }
    }

    @Override
    protected void attachEntity(ActivityPart entity) {
        // The base class registers the entity first; the session is then attached so delete,
        // update, refresh and lazy lookups work on it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is read at
        // offset + 0; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActivityPart readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first so that missing values become null rather than 0
        // or false; a stored 0 reads as false and, for example, 1 reads as true.
        ActivityPart entity = new ActivityPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // allDay
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // dateTimeEnd
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // repeatValue
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // repeat
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // repeatEnd
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // repeatType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // repeatDetails
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // dateTimeStart
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // repeatEndDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActivityPart entity, int offset) {
        // Same conversions as the constructor form, but it overwrites every field of an existing
        // object, including setting it to null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAllDay(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setDateTimeEnd(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setRepeatValue(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRepeat(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setRepeatEnd(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setRepeatType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRepeatDetails(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDateTimeStart(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setRepeatEndDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ActivityPart entity, long rowId) {
        // Stores the row id returned by the insert in the entity, e.g. rowId 42 sets id to 42 and
        // returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActivityPart entity) {
        // Returns null instead of throwing when given a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update() write changes back to this table.
        return true;
    }
    
}
