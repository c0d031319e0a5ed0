/*
 * Maps rows of the INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS table to and from
 * InfoPageMediaPartGalleryMediaParts objects through greenDAO's AbstractDao; each row pairs an
 * InfoPage reference with a MediaPart reference and a sort position. Four things describe the same
 * four-column layout and must change together: the Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in bindValues and the cursor offsets in readEntity.
 * Entities that pass through attachEntity receive this DAO's session so they can resolve their own
 * relations. Two queries, each built once and then reused, return the link rows for one InfoPage
 * in SORT_ORDER order, or for one MediaPart.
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
 * DAO for table "INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class InfoPageMediaPartGalleryMediaPartsDao extends AbstractDao<InfoPageMediaPartGalleryMediaParts, Long> {

    public static final String TABLENAME = "INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity InfoPageMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks _id as the key; each ordinal is also the column's position in
         * createTable and its offset in cursor reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property InfoPageRefId = new Property(2, Long.class, "InfoPageRefId", false, "INFO_PAGE_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached entities then receive a null session.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by the matching _query method and reused afterwards; both fields are only
     * created inside synchronized(this).
     */
    private Query<InfoPageMediaPartGalleryMediaParts> infoPage_GalleryMediaPartsQuery;
    private Query<InfoPageMediaPartGalleryMediaParts> mediaPart_InfoPageMediaPartGalleryMediaPartsListQuery;

    public InfoPageMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public InfoPageMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The REF_ID columns are plain INTEGER with no foreign-key clause, so SQLite does not
        // check that the referenced rows exist; '_id' as INTEGER PRIMARY KEY stands for the rowid.
        db.execSQL("CREATE TABLE " + constraint + "'INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'INFO_PAGE_REF_ID' INTEGER," + // 2: InfoPageRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InfoPageMediaPartGalleryMediaParts entity) {
        // The clear matters because the statement is reused: a null field is simply not bound
        // below, and without the clear it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // SQLite bind indexes are 1-based, so column ordinal n goes to index n + 1; the
            // Integer is widened to long for binding.
            stmt.bindLong(2, SortOrder);
        }
 
        Long InfoPageRefId = entity.getInfoPageRefId();
        if (InfoPageRefId != null) {
            stmt.bindLong(3, InfoPageRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(InfoPageMediaPartGalleryMediaParts entity) {
        super.attachEntity(entity);
        // Gives the entity the session its relation getters need; without it they throw for a
        // detached entity.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a joined row can hold
        // several entities; the key is column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfoPageMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        InfoPageMediaPartGalleryMediaParts entity = new InfoPageMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // InfoPageRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoPageMediaPartGalleryMediaParts entity, int offset) {
        // Fills an existing instance in place, for example on refresh, using the same offsets as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInfoPageRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InfoPageMediaPartGalleryMediaParts entity, long rowId) {
        // Because '_id' is INTEGER PRIMARY KEY, the inserted row's id is the key and is written
        // back into the entity; an insert returning row id 7 leaves getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InfoPageMediaPartGalleryMediaParts entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update() on these entities.
        return true;
    }
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of InfoPage. */
    public List<InfoPageMediaPartGalleryMediaParts> _queryInfoPage_GalleryMediaParts(Long InfoPageRefId) {
        synchronized (this) {
            // Building under the lock keeps two threads from each building the query; the list
            // call itself runs outside the lock.
            if (infoPage_GalleryMediaPartsQuery == null) {
                QueryBuilder<InfoPageMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real value is set on each call.
                queryBuilder.where(Properties.InfoPageRefId.eq(null));
                // T is the alias QueryBuilder gives this table, so rows come back ascending by
                // SORT_ORDER, with NULLs first in SQLite; rows with equal SORT_ORDER have no
                // defined relative order.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                infoPage_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for this thread, so setting the parameter here
        // does not disturb another thread running the same query.
        Query<InfoPageMediaPartGalleryMediaParts> query = infoPage_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, InfoPageRefId);
        return query.list();
    }

    /** Internal query to resolve the "infoPageMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<InfoPageMediaPartGalleryMediaParts> _queryMediaPart_InfoPageMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_InfoPageMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<InfoPageMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // Unlike the InfoPage query, no ordering is added, so the order of the returned
                // rows is not defined.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_InfoPageMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<InfoPageMediaPartGalleryMediaParts> query = mediaPart_InfoPageMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
