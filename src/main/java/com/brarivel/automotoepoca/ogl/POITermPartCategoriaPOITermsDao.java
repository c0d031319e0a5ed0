/*
 * Maps link rows that tie POIs to term parts for the categoria relation: each row stores
 * POIREF_ID, TERM_PART_REF_ID and SORT_ORDER under an integer _id. Schema creation, statement
 * binding and cursor reading all share one column order, in which Properties ordinal N is read at
 * offset+N and bound at index N+1. Two lookups resolve the relation from either side. The POI side
 * returns its term links by ascending SORT_ORDER, and the term part side returns the links that
 * reference it, unsorted. Each query is built lazily once under a lock and then run through a
 * per-thread copy with the id as parameter 0.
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
 * DAO for table "POITERM_PART_CATEGORIA_POITERMS".
*/
public class POITermPartCategoriaPOITermsDao extends AbstractDao<POITermPartCategoriaPOITerms, Long> {

    /**
     * Same name as in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "POITERM_PART_CATEGORIA_POITERMS";

    /**
     * Properties of entity POITermPartCategoriaPOITerms.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer sort order, read with getInt; the reference ids are Longs.
         */
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property POIRefId = new Property(2, Long.class, "POIRefId", false, "POIREF_ID");
        public final static Property TermPartRefId = new Property(3, Long.class, "TermPartRefId", false, "TERM_PART_REF_ID");
    };

    /**
     * Left null by the single-argument constructor, and then passed on as null to attached
     * entities.
     */
    private DaoSession daoSession;

    /**
     * Lazily built cached queries; they are created inside synchronized(this) and reused
     * afterwards.
     */
    private Query<POITermPartCategoriaPOITerms> pOI_CategoriaPOITermsQuery;
    private Query<POITermPartCategoriaPOITerms> termPart_POITermPartCategoriaPOITermsListQuery;

    public POITermPartCategoriaPOITermsDao(DaoConfig config) {
        super(config);
    }
    
    public POITermPartCategoriaPOITermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The reference columns are unconstrained INTEGERs, so the schema does not tie them to POI
        // or term part rows.
        db.execSQL("CREATE TABLE " + constraint + "'POITERM_PART_CATEGORIA_POITERMS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'POIREF_ID' INTEGER," + // 2: POIRefId
                "'TERM_PART_REF_ID' INTEGER);"); // 3: TermPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // execSQL throws when ifExists is false and the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POITERM_PART_CATEGORIA_POITERMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, POITermPartCategoriaPOITerms entity) {
        // The statement is reused, so earlier bindings are wiped and a null field ends up as NULL,
        // not as the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // Integer widened to long, bound at index 2, which is ordinal 1 plus one.
            stmt.bindLong(2, SortOrder);
        }
 
        Long POIRefId = entity.getPOIRefId();
        if (POIRefId != null) {
            stmt.bindLong(3, POIRefId);
        }
 
        Long TermPartRefId = entity.getTermPartRefId();
        if (TermPartRefId != null) {
            stmt.bindLong(4, TermPartRefId);
        }
    }

    @Override
    protected void attachEntity(POITermPartCategoriaPOITerms entity) {
        super.attachEntity(entity);
        // Supplies the session the link entity needs to resolve its references.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, mapping NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public POITermPartCategoriaPOITerms readEntity(Cursor cursor, int offset) {
        // Four columns from offset onward. For offset 2, id is at 2, SortOrder at 3, POIRefId at 4
        // and TermPartRefId at 5. isNull keeps missing values as null.
        POITermPartCategoriaPOITerms entity = new POITermPartCategoriaPOITerms( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // POIRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // TermPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, POITermPartCategoriaPOITerms entity, int offset) {
        // In-place variant used to reload an existing instance from the same four columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPOIRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTermPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(POITermPartCategoriaPOITerms entity, long rowId) {
        // The database-assigned rowid becomes the entity's id, so later updates target the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(POITermPartCategoriaPOITerms entity) {
        // Null entity in, null key out.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True is consistent with the setters this DAO calls on the entity.
        return true;
    }
    
    /** Internal query to resolve the "categoriaPOITerms" to-many relationship of POI. */
    public List<POITermPartCategoriaPOITerms> _queryPOI_CategoriaPOITerms(Long POIRefId) {
        // Guards only the first build of the cached query; later calls skip straight to the
        // per-thread copy.
        synchronized (this) {
            if (pOI_CategoriaPOITermsQuery == null) {
                QueryBuilder<POITermPartCategoriaPOITerms> queryBuilder = queryBuilder();
                // Condition on POIREF_ID. Its compared value is parameter 0, replaced on each
                // call.
                queryBuilder.where(Properties.POIRefId.eq(null));
                // Ascending SORT_ORDER on alias T, so sort orders 5, 1 and 3 return as 1, 3, 5.
                // NULL sort orders come first in SQLite.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                pOI_CategoriaPOITermsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance owned by this thread, so setParameter cannot clash
        // with a concurrent list on another thread.
        Query<POITermPartCategoriaPOITerms> query = pOI_CategoriaPOITermsQuery.forCurrentThread();
        query.setParameter(0, POIRefId);
        return query.list();
    }

    /** Internal query to resolve the "pOITermPartCategoriaPOITermsList" to-many relationship of TermPart. */
    public List<POITermPartCategoriaPOITerms> _queryTermPart_POITermPartCategoriaPOITermsList(Long TermPartRefId) {
        synchronized (this) {
            if (termPart_POITermPartCategoriaPOITermsListQuery == null) {
                QueryBuilder<POITermPartCategoriaPOITerms> queryBuilder = queryBuilder();
                // No ordering is added here, so the links of a term part come back in SQLite's own
                // order.
                queryBuilder.where(Properties.TermPartRefId.eq(null));
                termPart_POITermPartCategoriaPOITermsListQuery = queryBuilder.build();
            }
        }
        // Per-thread copy; parameter 0 takes the term part id.
        Query<POITermPartCategoriaPOITerms> query = termPart_POITermPartCategoriaPOITermsListQuery.forCurrentThread();
        query.setParameter(0, TermPartRefId);
        return query.list();
    }

}
