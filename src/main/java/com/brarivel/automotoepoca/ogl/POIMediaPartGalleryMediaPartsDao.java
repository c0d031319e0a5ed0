/*
 * Maps link rows between POIs and media parts: each row holds a POIREF_ID, a MEDIA_PART_REF_ID and
 * a SORT_ORDER, with _id as the key. Apart from the usual schema, binding and cursor-reading
 * methods, it offers two relation lookups. One returns the gallery links of a POI sorted by
 * SORT_ORDER, and the other returns the links that point at a media part, unsorted. Each lookup's
 * query is built once under a lock, kept in a field, and then used through a per-thread copy with
 * the id set as parameter 0. Property ordinals, cursor offsets and one-based bind indexes follow
 * the CREATE TABLE column order.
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
 * DAO for table "POIMEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class POIMediaPartGalleryMediaPartsDao extends AbstractDao<POIMediaPartGalleryMediaParts, Long> {

    /**
     * Matches the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "POIMEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity POIMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SortOrder is an Integer, read with getInt, while the two reference ids are Longs.
         */
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property POIRefId = new Property(2, Long.class, "POIRefId", false, "POIREF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    /**
     * Null if the one-argument constructor was used; attachEntity passes it on unchanged.
     */
    private DaoSession daoSession;

    /**
     * Both cached queries start null and are built on first use inside synchronized(this); after
     * that they are reused for every call.
     */
    private Query<POIMediaPartGalleryMediaParts> pOI_GalleryMediaPartsQuery;
    private Query<POIMediaPartGalleryMediaParts> mediaPart_POIMediaPartGalleryMediaPartsListQuery;

    public POIMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public POIMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The reference columns are plain INTEGERs with no constraints, so the schema itself does
        // not check that the referenced POI or media part rows exist.
        db.execSQL("CREATE TABLE " + constraint + "'POIMEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'POIREF_ID' INTEGER," + // 2: POIRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POIMEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, POIMediaPartGalleryMediaParts entity) {
        // Clearing prevents a value bound for the previous link row from leaking into this one
        // when a field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is widened to long for bindLong, at parameter 2, one above
            // its ordinal.
            stmt.bindLong(2, SortOrder);
        }
 
        Long POIRefId = entity.getPOIRefId();
        if (POIRefId != null) {
            stmt.bindLong(3, POIRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(POIMediaPartGalleryMediaParts entity) {
        super.attachEntity(entity);
        // Gives the attached link row the session for resolving its references.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key column at offset. NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public POIMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset. With offset 0, the columns are id 0, SortOrder 1,
        // POIRefId 2 and MediaPartRefId 3. Each is null-checked so missing values stay null.
        POIMediaPartGalleryMediaParts entity = new POIMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // POIRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, POIMediaPartGalleryMediaParts entity, int offset) {
        // Updates an existing instance in place from the same four columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPOIRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(POIMediaPartGalleryMediaParts entity, long rowId) {
        // Stores the rowid SQLite assigned so the entity's key matches its new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(POIMediaPartGalleryMediaParts entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True fits the in-place readEntity and the setId call after insert.
        return true;
    }
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of POI. */
    public List<POIMediaPartGalleryMediaParts> _queryPOI_GalleryMediaParts(Long POIRefId) {
        // The lock only covers the one-time build, so two threads cannot both build and assign the
        // cached query.
        synchronized (this) {
            if (pOI_GalleryMediaPartsQuery == null) {
                QueryBuilder<POIMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // Filters on POIREF_ID. The value compared is parameter 0, which is set on every
                // call below.
                queryBuilder.where(Properties.POIRefId.eq(null));
                // T is this table's alias in the generated SELECT. Ascending order gives gallery
                // order, so rows with sort orders 2, 0 and 1 return as 0, 1, 2. SQLite places NULL
                // sort orders first.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                pOI_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb a list running on another thread.
        Query<POIMediaPartGalleryMediaParts> query = pOI_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, POIRefId);
        return query.list();
    }

    /** Internal query to resolve the "pOIMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<POIMediaPartGalleryMediaParts> _queryMediaPart_POIMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_POIMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<POIMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // Unlike the POI lookup, no ordering is added, so rows come back in whatever order
                // SQLite returns them.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_POIMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        // Per-thread instance, as above; parameter 0 receives the media part id.
        Query<POIMediaPartGalleryMediaParts> query = mediaPart_POIMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
