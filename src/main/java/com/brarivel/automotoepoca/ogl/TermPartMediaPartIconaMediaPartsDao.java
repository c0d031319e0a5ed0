/*
 * Stores link rows between a TermPart and a MediaPart in TERM_PART_MEDIA_PART_ICONA_MEDIA_PARTS.
 * Each row has its own Long key, an Integer sort position and the two referenced ids. Bind slots
 * and cursor reads follow the column order of createTable, and a null field is kept as NULL. Two
 * lookup methods return the links for one term part ordered by SORT_ORDER, or for one media part
 * in no fixed order. Each builds its query once under the DAO's lock, then runs a per-thread copy
 * with the id bound.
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
 * DAO for table "TERM_PART_MEDIA_PART_ICONA_MEDIA_PARTS".
*/
public class TermPartMediaPartIconaMediaPartsDao extends AbstractDao<TermPartMediaPartIconaMediaParts, Long> {

    public static final String TABLENAME = "TERM_PART_MEDIA_PART_ICONA_MEDIA_PARTS";

    /**
     * Properties of entity TermPartMediaPartIconaMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Position of the link within one term part's list; only the term-part lookup sorts by it.
         */
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        /**
         * Holds a TermPart id, but no foreign-key constraint in createTable makes sure that row
         * exists.
         */
        public final static Property TermPartRefId = new Property(2, Long.class, "TermPartRefId", false, "TERM_PART_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Both queries are built on first use and reused on every later call; the null check is
     * guarded by synchronizing on this DAO.
     */
    private Query<TermPartMediaPartIconaMediaParts> termPart_IconaMediaPartsQuery;
    private Query<TermPartMediaPartIconaMediaParts> mediaPart_TermPartMediaPartIconaMediaPartsListQuery;

    public TermPartMediaPartIconaMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public TermPartMediaPartIconaMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Plain INTEGER columns with no foreign keys or indexes, so the table itself never removes
        // link rows when a referenced row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "'TERM_PART_MEDIA_PART_ICONA_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'TERM_PART_REF_ID' INTEGER," + // 2: TermPartRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TERM_PART_MEDIA_PART_ICONA_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TermPartMediaPartIconaMediaParts entity) {
        // Clearing first makes skipped null fields bind as NULL rather than reuse the previous
        // entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer widens to long for binding; slot 2 matches ordinal 1.
            stmt.bindLong(2, SortOrder);
        }
 
        Long TermPartRefId = entity.getTermPartRefId();
        if (TermPartRefId != null) {
            stmt.bindLong(3, TermPartRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(TermPartMediaPartIconaMediaParts entity) {
        super.attachEntity(entity);
        // Hands the session to the entity; it is null when the one-argument constructor built this
        // DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TermPartMediaPartIconaMediaParts readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in Properties order; SortOrder uses getInt to match
        // its Integer type.
        TermPartMediaPartIconaMediaParts entity = new TermPartMediaPartIconaMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // TermPartRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TermPartMediaPartIconaMediaParts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTermPartRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TermPartMediaPartIconaMediaParts entity, long rowId) {
        // Copies SQLite's insert row id into the entity, since _id is the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TermPartMediaPartIconaMediaParts entity) {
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
        return true;
    }
    
    /** Internal query to resolve the "iconaMediaParts" to-many relationship of TermPart. */
    public List<TermPartMediaPartIconaMediaParts> _queryTermPart_IconaMediaParts(Long TermPartRefId) {
        // The lock only guards the one-time build, so two threads cannot both create the query;
        // running the query happens outside the lock.
        synchronized (this) {
            if (termPart_IconaMediaPartsQuery == null) {
                QueryBuilder<TermPartMediaPartIconaMediaParts> queryBuilder = queryBuilder();
                // eq(null) puts a placeholder parameter at index 0, which setParameter fills on
                // each call.
                queryBuilder.where(Properties.TermPartRefId.eq(null));
                // The raw order clause uses T, the alias QueryBuilder gives this table, so links
                // come back in ascending SORT_ORDER. For example, sort orders 3, 1, 2 are returned
                // as 1, 2, 3.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                termPart_IconaMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so binding the parameter does
        // not disturb a query running on another thread.
        Query<TermPartMediaPartIconaMediaParts> query = termPart_IconaMediaPartsQuery.forCurrentThread();
        query.setParameter(0, TermPartRefId);
        // Loads every matching link at once; if nothing matches, the list is empty.
        return query.list();
    }

    /** Internal query to resolve the "termPartMediaPartIconaMediaPartsList" to-many relationship of MediaPart. */
    public List<TermPartMediaPartIconaMediaParts> _queryMediaPart_TermPartMediaPartIconaMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_TermPartMediaPartIconaMediaPartsListQuery == null) {
                QueryBuilder<TermPartMediaPartIconaMediaParts> queryBuilder = queryBuilder();
                // Same placeholder scheme as the term-part lookup but with no order clause, so
                // this query does not fix the order of the returned links.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_TermPartMediaPartIconaMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<TermPartMediaPartIconaMediaParts> query = mediaPart_TermPartMediaPartIconaMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
