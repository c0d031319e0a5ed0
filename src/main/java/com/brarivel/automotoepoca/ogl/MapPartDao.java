/*
 * Converts MapPart objects to and from rows of the MAP_PART table through greenDAO's AbstractDao.
 * bindValues writes the four fields into an insert or update statement, readEntity builds or
 * refills a MapPart from a cursor, and updateKeyAfterInsert stores the new row id as the key. The
 * column order in Properties, createTable, bindValues and the cursor reads is the same and must
 * stay in step. attachEntity hands each attached MapPart this DAO's session, which MapPart needs
 * to load its link rows and to run its own delete, update and refresh.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MAP_PART".
*/
public class MapPartDao extends AbstractDao<MapPart, Long> {

    public static final String TABLENAME = "MAP_PART";

    /**
     * Properties of entity MapPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Coordinates are nullable Doubles stored as SQLite REAL, so a missing value is kept as
         * NULL rather than 0.
         */
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public final static Property LocationAddress = new Property(3, String.class, "locationAddress", false, "LOCATION_ADDRESS");
    };

    /**
     * Null when built with the one-argument constructor; MapParts attached then cannot load their
     * link rows, and their own delete, update and refresh throw.
     */
    private DaoSession daoSession;


    public MapPartDao(DaoConfig config) {
        super(config);
    }
    
    public MapPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS makes a repeated call harmless when the table is already there; without it
        // a second call fails.
        db.execSQL("CREATE TABLE " + constraint + "'MAP_PART' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LATITUDE' REAL," + // 1: latitude
                "'LONGITUDE' REAL," + // 2: longitude
                "'LOCATION_ADDRESS' TEXT);"); // 3: locationAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MAP_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MapPart entity) {
        // The clear is needed because the statement is reused: null fields are skipped below and
        // would otherwise keep the prior entity's bound values instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // The bind index is the ordinal plus one; latitude at ordinal 1 is bound at index 2.
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(4, locationAddress);
        }
    }

    @Override
    protected void attachEntity(MapPart entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0; offset lets a joined row hold several entities side by
        // side.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MapPart readEntity(Cursor cursor, int offset) {
        MapPart entity = new MapPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // locationAddress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MapPart entity, int offset) {
        // Refills an existing MapPart in place; its cached link list is left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLocationAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MapPart entity, long rowId) {
        // '_id' INTEGER PRIMARY KEY makes the SQLite row id the key, so the returned row id
        // becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MapPart entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update() be used on MapPart rows.
        return true;
    }
    
}
