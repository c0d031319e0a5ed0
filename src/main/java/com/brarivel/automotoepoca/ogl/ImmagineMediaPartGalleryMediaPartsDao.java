/*
 * Persists ImmagineMediaPartGalleryMediaParts rows through greenDAO's AbstractDao base class; each
 * row holds a key, a SortOrder and two integer references, IMMAGINE_REF_ID and MEDIA_PART_REF_ID.
 * Writes go through bindValues and updateKeyAfterInsert, and reads go through readKey and the two
 * readEntity methods, all indexed by the column ordinals declared in Properties. The two _query
 * methods return all rows whose IMMAGINE_REF_ID equals a given id, ordered by SORT_ORDER, or all
 * rows whose MEDIA_PART_REF_ID equals a given id, unordered. Each builds its query once, caches it
 * in a field, then runs a per-thread copy with the id bound.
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
 * DAO for table "IMMAGINE_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class ImmagineMediaPartGalleryMediaPartsDao extends AbstractDao<ImmagineMediaPartGalleryMediaParts, Long> {

    public static final String TABLENAME = "IMMAGINE_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity ImmagineMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SortOrder is the column the Immagine lookup sorts by.
         */
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ImmagineRefId = new Property(2, Long.class, "ImmagineRefId", false, "IMMAGINE_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    /**
     * Null when the DAO is built with the one-argument constructor; attachEntity forwards it
     * unchanged.
     */
    private DaoSession daoSession;

    /**
     * Created lazily and then shared by all threads; each call takes its own copy through
     * forCurrentThread.
     */
    private Query<ImmagineMediaPartGalleryMediaParts> immagine_GalleryMediaPartsQuery;
    private Query<ImmagineMediaPartGalleryMediaParts> mediaPart_ImmagineMediaPartGalleryMediaPartsListQuery;

    public ImmagineMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public ImmagineMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order; the reference columns carry no foreign-key clause,
        // so SQLite accepts ids that match no row.
        db.execSQL("CREATE TABLE " + constraint + "'IMMAGINE_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'IMMAGINE_REF_ID' INTEGER," + // 2: ImmagineRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMMAGINE_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImmagineMediaPartGalleryMediaParts entity) {
        // Null fields are not bound at all, so without this reset a field that is null now would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            stmt.bindLong(2, SortOrder);
        }
 
        Long ImmagineRefId = entity.getImmagineRefId();
        if (ImmagineRefId != null) {
            stmt.bindLong(3, ImmagineRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            // MediaPartRefId is ordinal 3 and therefore bind index 4, the last parameter of the
            // statement.
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(ImmagineMediaPartGalleryMediaParts entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImmagineMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        // With offset 0 and a row (5, 2, 30, 41), this yields id 5, SortOrder 2, ImmagineRefId 30
        // and MediaPartRefId 41.
        ImmagineMediaPartGalleryMediaParts entity = new ImmagineMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ImmagineRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImmagineMediaPartGalleryMediaParts entity, int offset) {
        // Fills an existing object instead of allocating a new one; a NULL column resets the field
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImmagineRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ImmagineMediaPartGalleryMediaParts entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so the entity now carries the key of
        // its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ImmagineMediaPartGalleryMediaParts entity) {
        // Null in gives null out; an entity that has no id yet also yields null.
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
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of Immagine. */
    public List<ImmagineMediaPartGalleryMediaParts> _queryImmagine_GalleryMediaParts(Long ImmagineRefId) {
        // Synchronizing on the DAO guards only the one-time construction; the query itself runs
        // outside the lock.
        synchronized (this) {
            if (immagine_GalleryMediaPartsQuery == null) {
                QueryBuilder<ImmagineMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // The null passed to eq is a placeholder for parameter 0 and is replaced by
                // ImmagineRefId before each run.
                queryBuilder.where(Properties.ImmagineRefId.eq(null));
                // Rows for one Immagine come back in ascending SORT_ORDER; T is the builder's
                // alias for this table.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                immagine_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        Query<ImmagineMediaPartGalleryMediaParts> query = immagine_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, ImmagineRefId);
        return query.list();
    }

    /** Internal query to resolve the "immagineMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<ImmagineMediaPartGalleryMediaParts> _queryMediaPart_ImmagineMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_ImmagineMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<ImmagineMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // No ordering is requested, so rows for a MediaPart come back in SQLite's own
                // order.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_ImmagineMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<ImmagineMediaPartGalleryMediaParts> query = mediaPart_ImmagineMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
