/*
 * Maps RequestsCache to the five-column REQUESTS_CACHE table. Text fields are stored as TEXT, and
 * the Date is stored as an INTEGER of epoch milliseconds and rebuilt with new Date on read. The
 * column order is shared by Properties, createTable, bindValues slots 1 to 5 and readEntity
 * offsets 0 to 4. attachEntity passes the stored session to each attached entity so its delete,
 * update and refresh calls work.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "REQUESTS_CACHE".
*/
public class RequestsCacheDao extends AbstractDao<RequestsCache, Long> {

    public static final String TABLENAME = "REQUESTS_CACHE";

    /**
     * Properties of entity RequestsCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column position in createTable and the cursor offset used by
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        /**
         * Declared as Date, although the column holds an INTEGER; the conversion happens in
         * bindValues and readEntity.
         */
        public final static Property DateExecuted = new Property(2, java.util.Date.class, "dateExecuted", false, "DATE_EXECUTED");
        public final static Property ContainedIds = new Property(3, String.class, "containedIds", false, "CONTAINED_IDS");
        public final static Property SerializedExtras = new Property(4, String.class, "serializedExtras", false, "SERIALIZED_EXTRAS");
    };

    /**
     * Null with the one-argument constructor, leaving attached entities unable to use their active
     * methods.
     */
    private DaoSession daoSession;


    public RequestsCacheDao(DaoConfig config) {
        super(config);
    }
    
    public RequestsCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No NOT NULL constraints, so every column except the key may be absent, and readEntity
        // maps each NULL back to a null field.
        db.execSQL("CREATE TABLE " + constraint + "'REQUESTS_CACHE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DISPLAY_NAME' TEXT," + // 1: displayName
                "'DATE_EXECUTED' INTEGER," + // 2: dateExecuted
                "'CONTAINED_IDS' TEXT," + // 3: containedIds
                "'SERIALIZED_EXTRAS' TEXT);"); // 4: serializedExtras
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REQUESTS_CACHE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RequestsCache entity) {
        // Clearing prevents values from a previous bind from staying in slots whose field is now
        // null; those slots are then written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            // An empty string is bound as text, so only a null field becomes NULL in the row.
            stmt.bindString(2, displayName);
        }
 
        java.util.Date dateExecuted = entity.getDateExecuted();
        if (dateExecuted != null) {
            // For example, a Date 1500 ms after the epoch is stored as 1500 and read back as new
            // Date(1500).
            stmt.bindLong(3, dateExecuted.getTime());
        }
 
        String containedIds = entity.getContainedIds();
        if (containedIds != null) {
            stmt.bindString(4, containedIds);
        }
 
        String serializedExtras = entity.getSerializedExtras();
        if (serializedExtras != null) {
            stmt.bindString(5, serializedExtras);
        }
    }

    @Override
    protected void attachEntity(RequestsCache entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session; this runs whenever the base class attaches an
        // entity.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, starting at the cursor offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RequestsCache readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, and the date column is turned back into a Date
        // only when it is not NULL.
        RequestsCache entity = new RequestsCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // displayName
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // dateExecuted
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // containedIds
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // serializedExtras
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RequestsCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Overwrites every field of an existing instance, so fields that are NULL in the row are
        // also cleared on the entity.
        entity.setDateExecuted(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setContainedIds(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSerializedExtras(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RequestsCache entity, long rowId) {
        // The rowid from the insert becomes the entity id, because _id is INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RequestsCache entity) {
        // Returns null for a null entity and for an entity that has never been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
