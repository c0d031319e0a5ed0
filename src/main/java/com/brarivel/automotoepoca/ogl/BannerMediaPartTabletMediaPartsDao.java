/*
 * Maps BannerMediaPartTabletMediaParts rows, each holding a sort order, a banner reference id and
 * a media part reference id, to the BANNER_MEDIA_PART_TABLET_MEDIA_PARTS table through
 * AbstractDao. bindValues turns fields into statement parameters 1 to 4, readKey and readEntity
 * turn cursor columns offset+0 to offset+3 back into fields, and updateKeyAfterInsert stores the
 * new row id on the entity. Two list methods return the rows for one banner id, sorted by
 * SORT_ORDER, or for one media part id. Each builds its query once under a lock, keeps it in a
 * shared field, and runs a copy owned by the calling thread.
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
 * DAO for table "BANNER_MEDIA_PART_TABLET_MEDIA_PARTS".
*/
public class BannerMediaPartTabletMediaPartsDao extends AbstractDao<BannerMediaPartTabletMediaParts, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so all of them must change together.
     */
    public static final String TABLENAME = "BANNER_MEDIA_PART_TABLET_MEDIA_PARTS";

    /**
     * Properties of entity BannerMediaPartTabletMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset+n and statement parameter n+1; createTable lists the
         * columns in the same order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property BannerRefId = new Property(2, Long.class, "BannerRefId", false, "BANNER_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Cached queries for the two list methods; each stays null until its method is first called.
     */
    private Query<BannerMediaPartTabletMediaParts> banner_TabletMediaPartsQuery;
    private Query<BannerMediaPartTabletMediaParts> mediaPart_BannerMediaPartTabletMediaPartsListQuery;

    public BannerMediaPartTabletMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public BannerMediaPartTabletMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true turns an already existing table into a no-op instead of an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite uses as the row id and assigns when it is left
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "'BANNER_MEDIA_PART_TABLET_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'BANNER_REF_ID' INTEGER," + // 2: BannerRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BANNER_MEDIA_PART_TABLET_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BannerMediaPartTabletMediaParts entity) {
        // The statement is reused between rows, so leftover values are cleared; a null field below
        // then goes in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // SortOrder is an Integer but is bound as a long, since SQLite binds every integer as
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
    protected void attachEntity(BannerMediaPartTabletMediaParts entity) {
        // The base class registers the entity before this DAO's session is passed to it; the
        // session is null if only the config was given.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BannerMediaPartTabletMediaParts readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields, so a missing reference id is not mistaken for id 0.
        BannerMediaPartTabletMediaParts entity = new BannerMediaPartTabletMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // BannerRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BannerMediaPartTabletMediaParts entity, int offset) {
        // Every field is reassigned, nulls included, so the object mirrors the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBannerRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BannerMediaPartTabletMediaParts entity, long rowId) {
        // The id SQLite assigned is written to the entity, making getKey return it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BannerMediaPartTabletMediaParts entity) {
        // null comes back for a null entity and for one whose id was never set.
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
    
    /** Internal query to resolve the "tabletMediaParts" to-many relationship of Banner. */
    public List<BannerMediaPartTabletMediaParts> _queryBanner_TabletMediaParts(Long BannerRefId) {
        // The lock lets only one thread build the cached query; the check inside it means later
        // calls skip straight to running it.
        synchronized (this) {
            if (banner_TabletMediaPartsQuery == null) {
                QueryBuilder<BannerMediaPartTabletMediaParts> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder; each call binds its own banner
                // id below.
                queryBuilder.where(Properties.BannerRefId.eq(null));
                // T is the query builder's alias for this table; ascending order returns sort
                // order 1, 2, 3 in turn, with SQLite placing NULL values first.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                banner_TabletMediaPartsQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps one thread's banner id from replacing another's while both run
        // the same cached query.
        Query<BannerMediaPartTabletMediaParts> query = banner_TabletMediaPartsQuery.forCurrentThread();
        query.setParameter(0, BannerRefId);
        return query.list();
    }

    /** Internal query to resolve the "bannerMediaPartTabletMediaPartsList" to-many relationship of MediaPart. */
    public List<BannerMediaPartTabletMediaParts> _queryMediaPart_BannerMediaPartTabletMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_BannerMediaPartTabletMediaPartsListQuery == null) {
                QueryBuilder<BannerMediaPartTabletMediaParts> queryBuilder = queryBuilder();
                // Only the media part id filters this query; no order is set, so row order is as
                // SQLite returns it.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_BannerMediaPartTabletMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<BannerMediaPartTabletMediaParts> query = mediaPart_BannerMediaPartTabletMediaPartsListQuery.forCurrentThread();
        // Fills the placeholder with the media part id, then every matching row is loaded into the
        // list.
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
