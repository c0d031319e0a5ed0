/*
 * Reads and writes ImmagineTermPartTipoImmagineTerms rows through greenDAO's AbstractDao base
 * class; each row holds a key, a SortOrder and two integer references, IMMAGINE_REF_ID and
 * TERM_PART_REF_ID. bindValues and updateKeyAfterInsert handle the write side, readKey and the
 * readEntity pair handle the read side, and both depend on the column order declared in Properties
 * and repeated in createTable. The two _query methods fetch the rows that point at one Immagine,
 * sorted by SORT_ORDER, or at one TermPart, unsorted. Each uses a query built once and cached in a
 * field.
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
 * DAO for table "IMMAGINE_TERM_PART_TIPO_IMMAGINE_TERMS".
*/
public class ImmagineTermPartTipoImmagineTermsDao extends AbstractDao<ImmagineTermPartTipoImmagineTerms, Long> {

    public static final String TABLENAME = "IMMAGINE_TERM_PART_TIPO_IMMAGINE_TERMS";

    /**
     * Properties of entity ImmagineTermPartTipoImmagineTerms.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only primary-key property; its ordinal 0 is why every key read uses offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ImmagineRefId = new Property(2, Long.class, "ImmagineRefId", false, "IMMAGINE_REF_ID");
        public final static Property TermPartRefId = new Property(3, Long.class, "TermPartRefId", false, "TERM_PART_REF_ID");
    };

    /**
     * Stays null unless the two-argument constructor is called, and attachEntity hands it over as
     * it is.
     */
    private DaoSession daoSession;

    /**
     * Both query fields start null and are filled once, under the DAO's lock, by their lookup
     * methods.
     */
    private Query<ImmagineTermPartTipoImmagineTerms> immagine_TipoImmagineTermsQuery;
    private Query<ImmagineTermPartTipoImmagineTerms> termPart_ImmagineTermPartTipoImmagineTermsListQuery;

    public ImmagineTermPartTipoImmagineTermsDao(DaoConfig config) {
        super(config);
    }
    
    public ImmagineTermPartTipoImmagineTermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists adds IF NOT EXISTS, so repeating the schema setup does not fail on a table
        // that already exists.
        db.execSQL("CREATE TABLE " + constraint + "'IMMAGINE_TERM_PART_TIPO_IMMAGINE_TERMS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'IMMAGINE_REF_ID' INTEGER," + // 2: ImmagineRefId
                "'TERM_PART_REF_ID' INTEGER);"); // 3: TermPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMMAGINE_TERM_PART_TIPO_IMMAGINE_TERMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImmagineTermPartTipoImmagineTerms entity) {
        // clearBindings makes every slot NULL first; because null fields below are skipped, they
        // end up stored as SQL NULL.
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
            // ImmagineRefId is ordinal 2, so it binds at index 3 and is read from offset+2.
            stmt.bindLong(3, ImmagineRefId);
        }
 
        Long TermPartRefId = entity.getTermPartRefId();
        if (TermPartRefId != null) {
            stmt.bindLong(4, TermPartRefId);
        }
    }

    @Override
    protected void attachEntity(ImmagineTermPartTipoImmagineTerms entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImmagineTermPartTipoImmagineTerms readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from four consecutive columns starting at offset; for example,
        // offset 3 reads the key from column 3 and TermPartRefId from column 6.
        ImmagineTermPartTipoImmagineTerms entity = new ImmagineTermPartTipoImmagineTerms( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ImmagineRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // TermPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImmagineTermPartTipoImmagineTerms entity, int offset) {
        // Refresh path: overwrites the given instance's fields, using null wherever the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImmagineRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTermPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ImmagineTermPartTipoImmagineTerms entity, long rowId) {
        // After an insert with a null id, the rowid SQLite assigned is stored into the entity and
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ImmagineTermPartTipoImmagineTerms entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class issue UPDATE statements for these entities.
        return true;
    }
    
    /** Internal query to resolve the "tipoImmagineTerms" to-many relationship of Immagine. */
    public List<ImmagineTermPartTipoImmagineTerms> _queryImmagine_TipoImmagineTerms(Long ImmagineRefId) {
        // Only the first caller builds the query; later callers skip straight to the cached
        // instance.
        synchronized (this) {
            if (immagine_TipoImmagineTermsQuery == null) {
                QueryBuilder<ImmagineTermPartTipoImmagineTerms> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ImmagineRefId.eq(null));
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                immagine_TipoImmagineTermsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting parameter 0
        // here cannot clash with a call on another thread.
        Query<ImmagineTermPartTipoImmagineTerms> query = immagine_TipoImmagineTermsQuery.forCurrentThread();
        query.setParameter(0, ImmagineRefId);
        return query.list();
    }

    /** Internal query to resolve the "immagineTermPartTipoImmagineTermsList" to-many relationship of TermPart. */
    public List<ImmagineTermPartTipoImmagineTerms> _queryTermPart_ImmagineTermPartTipoImmagineTermsList(Long TermPartRefId) {
        synchronized (this) {
            if (termPart_ImmagineTermPartTipoImmagineTermsListQuery == null) {
                QueryBuilder<ImmagineTermPartTipoImmagineTerms> queryBuilder = queryBuilder();
                // eq(null) reserves the parameter that setParameter fills with TermPartRefId; no
                // orderRaw follows, so the order of the results is not fixed.
                queryBuilder.where(Properties.TermPartRefId.eq(null));
                termPart_ImmagineTermPartTipoImmagineTermsListQuery = queryBuilder.build();
            }
        }
        Query<ImmagineTermPartTipoImmagineTerms> query = termPart_ImmagineTermPartTipoImmagineTermsListQuery.forCurrentThread();
        query.setParameter(0, TermPartRefId);
        return query.list();
    }

}
