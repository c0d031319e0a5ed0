/*
 * Maps the link rows between Game and MediaPart to a four-column SQLite table and serves the
 * queries that list them from either side. The base class calls the bind and read hooks with one
 * column layout shared by every method: id, SortOrder, GameRefId, MediaPartRefId at ordinals 0 to
 * 3. The two _query methods build their Query once, cache it in a field, and then run a per-thread
 * copy with the caller's id bound, so both sides of the relation can be resolved from entity code
 * that holds only an id.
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
 * DAO for table "GAME_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class GameMediaPartGalleryMediaPartsDao extends AbstractDao<GameMediaPartGalleryMediaParts, Long> {

    public static final String TABLENAME = "GAME_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity GameMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer field in an INTEGER column: bound with bindLong and read back with getInt.
         */
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property GameRefId = new Property(2, Long.class, "GameRefId", false, "GAME_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Built on first use of _queryGame_GalleryMediaParts and then reused; creation is guarded by
     * this DAO's monitor.
     */
    private Query<GameMediaPartGalleryMediaParts> game_GalleryMediaPartsQuery;
    private Query<GameMediaPartGalleryMediaParts> mediaPart_GameMediaPartGalleryMediaPartsListQuery;

    public GameMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public GameMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ref columns have no index and no FOREIGN KEY clause, so the lookups below scan the
        // table and nothing checks the ids exist.
        db.execSQL("CREATE TABLE " + constraint + "'GAME_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'GAME_REF_ID' INTEGER," + // 2: GameRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameMediaPartGalleryMediaParts entity) {
        // Reusing the statement would otherwise carry a previous row's values into fields that are
        // null here.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer is widened to long for binding; reading uses getInt, which keeps values
            // within int range.
            stmt.bindLong(2, SortOrder);
        }
 
        Long GameRefId = entity.getGameRefId();
        if (GameRefId != null) {
            stmt.bindLong(3, GameRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(GameMediaPartGalleryMediaParts entity) {
        super.attachEntity(entity);
        // Attached rows get the session, so their getGame and getMediaPart can load through it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key is the column at offset; with offset 0 it is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        GameMediaPartGalleryMediaParts entity = new GameMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // GameRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameMediaPartGalleryMediaParts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGameRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GameMediaPartGalleryMediaParts entity, long rowId) {
        // SQLite fills '_id' from the rowid when it was unbound, and this copies it onto the row
        // object.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameMediaPartGalleryMediaParts entity) {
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
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of Game. */
    public List<GameMediaPartGalleryMediaParts> _queryGame_GalleryMediaParts(Long GameRefId) {
        // Building under the monitor means two threads arriving together create the query only
        // once.
        synchronized (this) {
            if (game_GalleryMediaPartsQuery == null) {
                QueryBuilder<GameMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // eq(null) is only a placeholder that becomes parameter 0; each call replaces it
                // with the real id.
                queryBuilder.where(Properties.GameRefId.eq(null));
                // T is the alias the query builder gives this table; ascending SortOrder yields
                // gallery order, NULL SortOrder sorts first, and rows with equal SortOrder have no
                // fixed order between them.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                game_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by this thread, so setting the parameter here cannot
        // change a query another thread is running.
        Query<GameMediaPartGalleryMediaParts> query = game_GalleryMediaPartsQuery.forCurrentThread();
        // Binding null matches no rows, because GAME_REF_ID = NULL is never true in SQL; rows with
        // a NULL GameRefId are not returned.
        query.setParameter(0, GameRefId);
        return query.list();
    }

    /** Internal query to resolve the "gameMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<GameMediaPartGalleryMediaParts> _queryMediaPart_GameMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_GameMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<GameMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // No ORDER BY is added on this side, so rows come back in whatever order SQLite
                // returns them.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_GameMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<GameMediaPartGalleryMediaParts> query = mediaPart_GameMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
