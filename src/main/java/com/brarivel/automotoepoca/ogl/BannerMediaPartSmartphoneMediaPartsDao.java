/*
 * Maps BannerMediaPartSmartphoneMediaParts rows, each carrying a sort order, a banner reference id
 * and a media part reference id, to the BANNER_MEDIA_PART_SMARTPHONE_MEDIA_PARTS table through
 * AbstractDao. bindValues writes the fields as statement parameters 1 to 4, readKey and readEntity
 * read them back from cursor columns offset+0 to offset+3, and updateKeyAfterInsert copies a new
 * row id onto the entity. Two list methods fetch the rows for one banner id, ordered by
 * SORT_ORDER, or for one media part id. Each builds its query once, caches it in a field shared by
 * all threads, and runs a per-thread copy with the id bound.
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
 * DAO for table "BANNER_MEDIA_PART_SMARTPHONE_MEDIA_PARTS".
*/
public class BannerMediaPartSmartphoneMediaPartsDao extends AbstractDao<BannerMediaPartSmartphoneMediaParts, Long> {

    /**
     * The same name appears again as a literal in createTable, dropTable and the relation queries'
     * table, so a rename must change each place.
     */
    public static final String TABLENAME = "BANNER_MEDIA_PART_SMARTPHONE_MEDIA_PARTS";

    /**
     * Properties of entity BannerMediaPartSmartphoneMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give both the cursor column offsets and, plus one, the statement
         * parameter indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property BannerRefId = new Property(2, Long.class, "BannerRefId", false, "BANNER_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Queries for the two list methods; each is null until its method first runs, then reused for
     * the life of this DAO.
     */
    private Query<BannerMediaPartSmartphoneMediaParts> banner_SmartphoneMediaPartsQuery;
    private Query<BannerMediaPartSmartphoneMediaParts> mediaPart_BannerMediaPartSmartphoneMediaPartsListQuery;

    public BannerMediaPartSmartphoneMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public BannerMediaPartSmartphoneMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept unchanged instead of SQLite raising an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the SQLite row id, so a row inserted without an id gets
        // one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'BANNER_MEDIA_PART_SMARTPHONE_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'BANNER_REF_ID' INTEGER," + // 2: BannerRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BANNER_MEDIA_PART_SMARTPHONE_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BannerMediaPartSmartphoneMediaParts entity) {
        // Clearing first matters because the statement is reused; a null field below is then left
        // unbound and stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is widened to long, as SQLite integer binding only takes
            // long.
            stmt.bindLong(2, SortOrder);
        }
 
        Long BannerRefId = entity.getBannerRefId();
        if (BannerRefId != null) {
            stmt.bindLong(3, BannerRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(BannerMediaPartSmartphoneMediaParts entity) {
        // The entity is registered by the base class before it receives the session, which is null
        // if this DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is always the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BannerMediaPartSmartphoneMediaParts readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field rather than 0, so a row without a sort order or
        // reference id reads back as null there.
        BannerMediaPartSmartphoneMediaParts entity = new BannerMediaPartSmartphoneMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // BannerRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BannerMediaPartSmartphoneMediaParts entity, int offset) {
        // Refills an existing object from the row, setting nulls as well, so no stale value is
        // kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBannerRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BannerMediaPartSmartphoneMediaParts entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it makes getKey return it from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BannerMediaPartSmartphoneMediaParts entity) {
        // A null entity and an entity not yet inserted both give null.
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
    
    /** Internal query to resolve the "smartphoneMediaParts" to-many relationship of Banner. */
    public List<BannerMediaPartSmartphoneMediaParts> _queryBanner_SmartphoneMediaParts(Long BannerRefId) {
        // The lock makes sure only one thread builds the cached query; without it two threads
        // could both see null and build it twice.
        synchronized (this) {
            if (banner_SmartphoneMediaPartsQuery == null) {
                QueryBuilder<BannerMediaPartSmartphoneMediaParts> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; the actual banner id is
                // set on each call below.
                queryBuilder.where(Properties.BannerRefId.eq(null));
                // T is the alias the query builder gives this table; ascending order puts sort
                // order 1 before 2 before 3, and SQLite places NULL sort orders first.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                banner_SmartphoneMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy, so setting parameter 0 cannot
        // change the id another thread is about to query with.
        Query<BannerMediaPartSmartphoneMediaParts> query = banner_SmartphoneMediaPartsQuery.forCurrentThread();
        query.setParameter(0, BannerRefId);
        // Runs the query and loads every matching row into the returned list at once.
        return query.list();
    }

    /** Internal query to resolve the "bannerMediaPartSmartphoneMediaPartsList" to-many relationship of MediaPart. */
    public List<BannerMediaPartSmartphoneMediaParts> _queryMediaPart_BannerMediaPartSmartphoneMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_BannerMediaPartSmartphoneMediaPartsListQuery == null) {
                QueryBuilder<BannerMediaPartSmartphoneMediaParts> queryBuilder = queryBuilder();
                // No ordering is set for this relation, so the list comes back in whatever order
                // SQLite returns.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_BannerMediaPartSmartphoneMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<BannerMediaPartSmartphoneMediaParts> query = mediaPart_BannerMediaPartSmartphoneMediaPartsListQuery.forCurrentThread();
        // Binds the media part id to the placeholder reserved by eq(null).
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
