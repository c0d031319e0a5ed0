/*
 * Stores link rows between a taxonomy and a term part, with a SORT_ORDER for each row. Column
 * order is fixed across Properties, createTable, bindValues slots 1 to 4 and readEntity offsets 0
 * to 3. Two relation lookups each build one shared query lazily under this DAO's monitor, then run
 * a per-thread copy with the id bound. The taxonomy lookup sorts by SORT_ORDER; the term part
 * lookup has no ORDER BY, so its row order is not defined.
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
 * DAO for table "TAXONOMY_TERM_PART_TAXONOMY_PART_TERMS".
*/
public class TaxonomyTermPartTaxonomyPartTermsDao extends AbstractDao<TaxonomyTermPartTaxonomyPartTerms, Long> {

    public static final String TABLENAME = "TAXONOMY_TERM_PART_TAXONOMY_PART_TERMS";

    /**
     * Properties of entity TaxonomyTermPartTaxonomyPartTerms.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position in the table and the offset readEntity adds to the
         * cursor start.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property TaxonomyRefId = new Property(2, Long.class, "TaxonomyRefId", false, "TAXONOMY_REF_ID");
        public final static Property TermPartRefId = new Property(3, Long.class, "TermPartRefId", false, "TERM_PART_REF_ID");
    };

    /**
     * Null when the one-argument constructor is used, in which case attached rows get no session.
     */
    private DaoSession daoSession;

    /**
     * Built once and filtered on TAXONOMY_REF_ID; the term part query below is built the same way
     * but on its own.
     */
    private Query<TaxonomyTermPartTaxonomyPartTerms> taxonomy_TaxonomyPartTermsQuery;
    private Query<TaxonomyTermPartTaxonomyPartTerms> termPart_TaxonomyTermPartTaxonomyPartTermsListQuery;

    public TaxonomyTermPartTaxonomyPartTermsDao(DaoConfig config) {
        super(config);
    }
    
    public TaxonomyTermPartTaxonomyPartTermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both reference columns are plain INTEGERs with no foreign key, so they may hold NULL or
        // ids that match no row.
        db.execSQL("CREATE TABLE " + constraint + "'TAXONOMY_TERM_PART_TAXONOMY_PART_TERMS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'TAXONOMY_REF_ID' INTEGER," + // 2: TaxonomyRefId
                "'TERM_PART_REF_ID' INTEGER);"); // 3: TermPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TAXONOMY_TERM_PART_TAXONOMY_PART_TERMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TaxonomyTermPartTaxonomyPartTerms entity) {
        // Clears the previous bindings so that fields which are null this time are written as NULL
        // and not as stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer is widened to long for binding; a null sort order is stored as NULL.
            stmt.bindLong(2, SortOrder);
        }
 
        Long TaxonomyRefId = entity.getTaxonomyRefId();
        if (TaxonomyRefId != null) {
            stmt.bindLong(3, TaxonomyRefId);
        }
 
        Long TermPartRefId = entity.getTermPartRefId();
        if (TermPartRefId != null) {
            stmt.bindLong(4, TermPartRefId);
        }
    }

    @Override
    protected void attachEntity(TaxonomyTermPartTaxonomyPartTerms entity) {
        super.attachEntity(entity);
        // Gives each attached link row the session so its session-dependent methods can work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaxonomyTermPartTaxonomyPartTerms readEntity(Cursor cursor, int offset) {
        // The constructor argument order must match the column order, because values are matched
        // only by position.
        TaxonomyTermPartTaxonomyPartTerms entity = new TaxonomyTermPartTaxonomyPartTerms( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // TaxonomyRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // TermPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaxonomyTermPartTaxonomyPartTerms entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTaxonomyRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTermPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TaxonomyTermPartTaxonomyPartTerms entity, long rowId) {
        // _id aliases the rowid, so the inserted row id is the entity key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaxonomyTermPartTaxonomyPartTerms entity) {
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
    
    /** Internal query to resolve the "taxonomyPartTerms" to-many relationship of Taxonomy. */
    public List<TaxonomyTermPartTaxonomyPartTerms> _queryTaxonomy_TaxonomyPartTerms(Long TaxonomyRefId) {
        // The lock on this DAO covers only building the query, and it is shared with the term part
        // lookup.
        synchronized (this) {
            if (taxonomy_TaxonomyPartTermsQuery == null) {
                QueryBuilder<TaxonomyTermPartTaxonomyPartTerms> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real taxonomy id is set on each call
                // below.
                queryBuilder.where(Properties.TaxonomyRefId.eq(null));
                // T is the builder's alias for this table. Rows come back in ascending SORT_ORDER,
                // and SQLite places NULL sort orders first.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                taxonomy_TaxonomyPartTermsQuery = queryBuilder.build();
            }
        }
        // A per-thread copy, so binding the parameter cannot race with another thread using the
        // same shared query.
        Query<TaxonomyTermPartTaxonomyPartTerms> query = taxonomy_TaxonomyPartTermsQuery.forCurrentThread();
        query.setParameter(0, TaxonomyRefId);
        // For example, a taxonomy id of 4 returns the rows whose TAXONOMY_REF_ID is 4, in
        // ascending SORT_ORDER.
        return query.list();
    }

    /** Internal query to resolve the "taxonomyTermPartTaxonomyPartTermsList" to-many relationship of TermPart. */
    public List<TaxonomyTermPartTaxonomyPartTerms> _queryTermPart_TaxonomyTermPartTaxonomyPartTermsList(Long TermPartRefId) {
        synchronized (this) {
            // Separate from the taxonomy query, because it filters on TERM_PART_REF_ID and has no
            // sort.
            if (termPart_TaxonomyTermPartTaxonomyPartTermsListQuery == null) {
                QueryBuilder<TaxonomyTermPartTaxonomyPartTerms> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TermPartRefId.eq(null));
                termPart_TaxonomyTermPartTaxonomyPartTermsListQuery = queryBuilder.build();
            }
        }
        // Per-thread copy of the shared query, so concurrent callers each bind their own term part
        // id.
        Query<TaxonomyTermPartTaxonomyPartTerms> query = termPart_TaxonomyTermPartTaxonomyPartTermsListQuery.forCurrentThread();
        query.setParameter(0, TermPartRefId);
        // For example, a term part id of 9 returns every row whose TERM_PART_REF_ID is 9, in
        // whatever order SQLite returns them.
        return query.list();
    }

}
