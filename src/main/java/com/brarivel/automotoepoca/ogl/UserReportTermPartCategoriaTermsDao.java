/*
 * Maps rows of the USER_REPORT_TERM_PART_CATEGORIA_TERMS table to UserReportTermPartCategoriaTerms
 * entities and back for greenDAO's AbstractDao, which calls bindValues when writing and readKey or
 * readEntity when reading a cursor. Column positions 0 to 3 are shared by the Properties, the
 * CREATE TABLE text, the bind indexes (one higher, as SQLite binds count from 1) and the cursor
 * offsets, so all four must change together. Each row links a user report and a term part by id.
 * Two cached queries return the rows of one user report ordered by sort order, or of one term
 * part, to resolve those to-many relations.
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
 * DAO for table "USER_REPORT_TERM_PART_CATEGORIA_TERMS".
*/
public class UserReportTermPartCategoriaTermsDao extends AbstractDao<UserReportTermPartCategoriaTerms, Long> {

    public static final String TABLENAME = "USER_REPORT_TERM_PART_CATEGORIA_TERMS";

    /**
     * Properties of entity UserReportTermPartCategoriaTerms.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position in the cursor and in the statement; only _id is the
         * primary key, and its Long type lets a null id leave the key to SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property UserReportRefId = new Property(2, Long.class, "UserReportRefId", false, "USER_REPORT_REF_ID");
        public final static Property TermPartRefId = new Property(3, Long.class, "TermPartRefId", false, "TERM_PART_REF_ID");
    };

    /**
     * Stays null when the one-argument constructor is used, so entities attached through that DAO
     * get a null session.
     */
    private DaoSession daoSession;

    /**
     * Each query is built on first use and then kept for the DAO's life; building is guarded by
     * synchronized(this) in the query methods.
     */
    private Query<UserReportTermPartCategoriaTerms> userReport_CategoriaTermsQuery;
    private Query<UserReportTermPartCategoriaTerms> termPart_UserReportTermPartCategoriaTermsListQuery;

    public UserReportTermPartCategoriaTermsDao(DaoConfig config) {
        super(config);
    }
    
    public UserReportTermPartCategoriaTermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, running this on an existing table does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with the id left
        // unbound gets a new one, which updateKeyAfterInsert writes back.
        db.execSQL("CREATE TABLE " + constraint + "'USER_REPORT_TERM_PART_CATEGORIA_TERMS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'USER_REPORT_REF_ID' INTEGER," + // 2: UserReportRefId
                "'TERM_PART_REF_ID' INTEGER);"); // 3: TermPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_REPORT_TERM_PART_CATEGORIA_TERMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserReportTermPartCategoriaTerms entity) {
        // The statement is reused across entities, so old bindings are cleared first; without this
        // a null field would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, i.e. NULL, so SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // bindLong widens the Integer; readEntity reads it back with getInt.
            stmt.bindLong(2, SortOrder);
        }
 
        Long UserReportRefId = entity.getUserReportRefId();
        if (UserReportRefId != null) {
            stmt.bindLong(3, UserReportRefId);
        }
 
        Long TermPartRefId = entity.getTermPartRefId();
        if (TermPartRefId != null) {
            stmt.bindLong(4, TermPartRefId);
        }
    }

    @Override
    protected void attachEntity(UserReportTermPartCategoriaTerms entity) {
        super.attachEntity(entity);
        // Runs after AbstractDao has attached the entity, so the entity can later resolve its own
        // relations through the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column always sits at offset + 0, where offset is where this entity's columns
        // begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserReportTermPartCategoriaTerms readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, since getLong and getInt return primitives and
        // cannot carry NULL.
        UserReportTermPartCategoriaTerms entity = new UserReportTermPartCategoriaTerms( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // UserReportRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // TermPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserReportTermPartCategoriaTerms entity, int offset) {
        // Fills an existing entity in place, with the same column order as the constructing form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserReportRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTermPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserReportTermPartCategoriaTerms entity, long rowId) {
        // rowId is the value SQLite gave the new row, which is the primary key here; e.g. an
        // insert with a null id that lands on row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserReportTermPartCategoriaTerms entity) {
        // A null entity gives a null key rather than an exception.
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
    
    /** Internal query to resolve the "categoriaTerms" to-many relationship of UserReport. */
    public List<UserReportTermPartCategoriaTerms> _queryUserReport_CategoriaTerms(Long UserReportRefId) {
        // The lock covers only building the shared query, so two threads cannot both build it and
        // overwrite each other.
        synchronized (this) {
            if (userReport_CategoriaTermsQuery == null) {
                QueryBuilder<UserReportTermPartCategoriaTerms> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real id is set on each call with
                // setParameter.
                queryBuilder.where(Properties.UserReportRefId.eq(null));
                // Raw ordering on the table alias T returns the rows in SORT_ORDER order; SQLite
                // sorts NULL sort orders first in ascending order.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                userReport_CategoriaTermsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the cached query, so setting the
        // parameter does not disturb other threads using it.
        Query<UserReportTermPartCategoriaTerms> query = userReport_CategoriaTermsQuery.forCurrentThread();
        query.setParameter(0, UserReportRefId);
        return query.list();
    }

    /** Internal query to resolve the "userReportTermPartCategoriaTermsList" to-many relationship of TermPart. */
    public List<UserReportTermPartCategoriaTerms> _queryTermPart_UserReportTermPartCategoriaTermsList(Long TermPartRefId) {
        synchronized (this) {
            if (termPart_UserReportTermPartCategoriaTermsListQuery == null) {
                QueryBuilder<UserReportTermPartCategoriaTerms> queryBuilder = queryBuilder();
                // Same placeholder scheme as the user report query, but with no ordering, so rows
                // come back in whatever order SQLite returns them.
                queryBuilder.where(Properties.TermPartRefId.eq(null));
                termPart_UserReportTermPartCategoriaTermsListQuery = queryBuilder.build();
            }
        }
        Query<UserReportTermPartCategoriaTerms> query = termPart_UserReportTermPartCategoriaTermsListQuery.forCurrentThread();
        query.setParameter(0, TermPartRefId);
        return query.list();
    }

}
