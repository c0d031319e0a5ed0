/*
 * Persists link rows in table MAP_PART_MEDIA_PART_MAP_SOURCE_FILE_MEDIA_PARTS through greenDAO's
 * AbstractDao; each row joins a MapPart to a MediaPart with a sort position. Writing goes through
 * bindValues and updateKeyAfterInsert. Reading goes through readKey and the two readEntity forms,
 * which use the same four-column order as Properties and createTable.
 * MapPart.getMapSourceFileMediaParts calls _queryMapPart_MapSourceFileMediaParts to load its links
 * ordered by SORT_ORDER, and the other query finds links by MediaPart without ordering. Each query
 * is built once per DAO and then run through a per-thread instance.
 */
package com.brarivel.automotoepoca.ogl;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table "MAP_PART_MEDIA_PART_MAP_SOURCE_FILE_MEDIA_PARTS".
*/
public class MapPartMediaPartMapSourceFileMediaPartsDao extends AbstractDao<MapPartMediaPartMapSourceFileMediaParts, Long> {

    public static final String TABLENAME = "MAP_PART_MEDIA_PART_MAP_SOURCE_FILE_MEDIA_PARTS";

    /**
     * Properties of entity MapPartMediaPartMapSourceFileMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks _id as the key; each property's ordinal is also its cursor column
         * offset and one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property MapPartRefId = new Property(2, Long.class, "MapPartRefId", false, "MAP_PART_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    /**
     * Kept for attachEntity; it stays null with the one-argument constructor, and entities
     * attached then cannot resolve their relations.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then shared; both fields are only created inside synchronized(this)
     * in their _query method.
     */
    private Query<MapPartMediaPartMapSourceFileMediaParts> mapPart_MapSourceFileMediaPartsQuery;
    private Query<MapPartMediaPartMapSourceFileMediaParts> mediaPart_MapPartMediaPartMapSourceFileMediaPartsListQuery;

    public MapPartMediaPartMapSourceFileMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public MapPartMediaPartMapSourceFileMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No foreign keys or indexes are declared on MAP_PART_REF_ID or MEDIA_PART_REF_ID, so
        // dangling references are not rejected and lookups by them scan the whole table.
        db.execSQL("CREATE TABLE " + constraint + "'MAP_PART_MEDIA_PART_MAP_SOURCE_FILE_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'MAP_PART_REF_ID' INTEGER," + // 2: MapPartRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MAP_PART_MEDIA_PART_MAP_SOURCE_FILE_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MapPartMediaPartMapSourceFileMediaParts entity) {
        // Required because the statement is reused and null fields are left unbound below; a
        // cleared slot inserts NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // SORT_ORDER is an Integer bound as a long at index 2; the SQLite index is the ordinal
            // plus one.
            stmt.bindLong(2, SortOrder);
        }
 
        Long MapPartRefId = entity.getMapPartRefId();
        if (MapPartRefId != null) {
            stmt.bindLong(3, MapPartRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(MapPartMediaPartMapSourceFileMediaParts entity) {
        super.attachEntity(entity);
        // Without the session, the entity cannot load its related objects.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is this entity's _id column within a possibly wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MapPartMediaPartMapSourceFileMediaParts readEntity(Cursor cursor, int offset) {
        // Each NULL column maps to a null field rather than 0, so a missing SORT_ORDER stays
        // distinguishable from zero.
        MapPartMediaPartMapSourceFileMediaParts entity = new MapPartMediaPartMapSourceFileMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // MapPartRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MapPartMediaPartMapSourceFileMediaParts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMapPartRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MapPartMediaPartMapSourceFileMediaParts entity, long rowId) {
        // The inserted row's SQLite row id is the key, because '_id' is INTEGER PRIMARY KEY, and
        // it is stored back on the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MapPartMediaPartMapSourceFileMediaParts entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true permits update() on link rows.
        return true;
    }
    
    /** Internal query to resolve the "mapSourceFileMediaParts" to-many relationship of MapPart. */
    public List<MapPartMediaPartMapSourceFileMediaParts> _queryMapPart_MapSourceFileMediaParts(Long MapPartRefId) {
        synchronized (this) {
            // Checked and built under the DAO's lock, so concurrent first calls build only one
            // query.
            if (mapPart_MapSourceFileMediaPartsQuery == null) {
                QueryBuilder<MapPartMediaPartMapSourceFileMediaParts> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0 and is replaced on every call.
                queryBuilder.where(Properties.MapPartRefId.eq(null));
                // T is QueryBuilder's alias for this table; ascending SORT_ORDER returns a
                // MapPart's links as 1, 2, 3, with NULL SORT_ORDER first in SQLite.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                mapPart_MapSourceFileMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so the parameter set next is
        // not seen by other threads.
        Query<MapPartMediaPartMapSourceFileMediaParts> query = mapPart_MapSourceFileMediaPartsQuery.forCurrentThread();
        query.setParameter(0, MapPartRefId);
        return query.list();
    }

    /** Internal query to resolve the "mapPartMediaPartMapSourceFileMediaPartsList" to-many relationship of MediaPart. */
    public List<MapPartMediaPartMapSourceFileMediaParts> _queryMediaPart_MapPartMediaPartMapSourceFileMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_MapPartMediaPartMapSourceFileMediaPartsListQuery == null) {
                QueryBuilder<MapPartMediaPartMapSourceFileMediaParts> queryBuilder = queryBuilder();
                // No ordering is added here, so the rows come back in an unspecified order.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_MapPartMediaPartMapSourceFileMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<MapPartMediaPartMapSourceFileMediaParts> query = mediaPart_MapPartMediaPartMapSourceFileMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
