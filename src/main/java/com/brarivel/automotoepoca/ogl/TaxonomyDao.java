/*
 * Maps Taxonomy entities to and from the TAXONOMY SQLite table for the greenDAO base class. The
 * nine columns keep one fixed order shared by the Properties ordinals, the CREATE TABLE statement,
 * the bind indexes in bindValues and the cursor offsets in readEntity, so adding or moving a
 * column means changing all four together. Writes pass through bindValues and, on insert,
 * updateKeyAfterInsert; reads pass through readKey and the two readEntity forms. attachEntity then
 * hands the session to each entity so that its relation getters and its delete, update and refresh
 * work.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TAXONOMY".
*/
public class TaxonomyDao extends AbstractDao<Taxonomy, Long> {

    public static final String TABLENAME = "TAXONOMY";

    /**
     * Properties of entity Taxonomy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 match the column order in createTable; the true flag marks _id as the
         * primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaxonomyPartTermTypeName = new Property(1, String.class, "taxonomyPartTermTypeName", false, "TAXONOMY_PART_TERM_TYPE_NAME");
        public final static Property TaxonomyPartAutoroutePartDisplayAlias = new Property(2, String.class, "taxonomyPartAutoroutePartDisplayAlias", false, "TAXONOMY_PART_AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property ContentType = new Property(3, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property TitlePartTitle = new Property(4, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property TaxonomyPartIsInternal = new Property(5, Boolean.class, "taxonomyPartIsInternal", false, "TAXONOMY_PART_IS_INTERNAL");
        public final static Property TaxonomyExtensionPartOrderBy = new Property(6, String.class, "taxonomyExtensionPartOrderBy", false, "TAXONOMY_EXTENSION_PART_ORDER_BY");
        public final static Property AutoroutePartDisplayAlias = new Property(7, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property TaxonomyPartName = new Property(8, String.class, "taxonomyPartName", false, "TAXONOMY_PART_NAME");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached entities then get a null session.
     */
    private DaoSession daoSession;


    public TaxonomyDao(DaoConfig config) {
        super(config);
    }
    
    public TaxonomyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing for an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the SQLite rowid, so a row inserted with no id gets
        // one assigned; the Boolean value uses an INTEGER column.
        db.execSQL("CREATE TABLE " + constraint + "'TAXONOMY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TAXONOMY_PART_TERM_TYPE_NAME' TEXT," + // 1: taxonomyPartTermTypeName
                "'TAXONOMY_PART_AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 2: taxonomyPartAutoroutePartDisplayAlias
                "'CONTENT_TYPE' TEXT," + // 3: contentType
                "'TITLE_PART_TITLE' TEXT," + // 4: titlePartTitle
                "'TAXONOMY_PART_IS_INTERNAL' INTEGER," + // 5: taxonomyPartIsInternal
                "'TAXONOMY_EXTENSION_PART_ORDER_BY' TEXT," + // 6: taxonomyExtensionPartOrderBy
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 7: autoroutePartDisplayAlias
                "'TAXONOMY_PART_NAME' TEXT);"); // 8: taxonomyPartName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TAXONOMY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Taxonomy entity) {
        // Clears all parameters first, so any null field below ends up as NULL rather than keeping
        // a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so each is the property ordinal plus one: id, ordinal 0,
            // binds at 1.
            stmt.bindLong(1, id);
        }
 
        String taxonomyPartTermTypeName = entity.getTaxonomyPartTermTypeName();
        if (taxonomyPartTermTypeName != null) {
            stmt.bindString(2, taxonomyPartTermTypeName);
        }
 
        String taxonomyPartAutoroutePartDisplayAlias = entity.getTaxonomyPartAutoroutePartDisplayAlias();
        if (taxonomyPartAutoroutePartDisplayAlias != null) {
            stmt.bindString(3, taxonomyPartAutoroutePartDisplayAlias);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(5, titlePartTitle);
        }
 
        Boolean taxonomyPartIsInternal = entity.getTaxonomyPartIsInternal();
        if (taxonomyPartIsInternal != null) {
            // true is stored as 1 and false as 0; reading turns any nonzero value back into true.
            stmt.bindLong(6, taxonomyPartIsInternal ? 1L: 0L);
        }
 
        String taxonomyExtensionPartOrderBy = entity.getTaxonomyExtensionPartOrderBy();
        if (taxonomyExtensionPartOrderBy != null) {
            stmt.bindString(7, taxonomyExtensionPartOrderBy);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(8, autoroutePartDisplayAlias);
        }
 
        String taxonomyPartName = entity.getTaxonomyPartName();
        if (taxonomyPartName != null) {
            stmt.bindString(9, taxonomyPartName);
        }
    }

    @Override
    protected void attachEntity(Taxonomy entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity receives this DAO's session, which its lazy
        // getters and its delete, update and refresh require.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this table's first column, so the key is read at offset
        // plus ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Taxonomy readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches the column order; each NULL
        // column gives null, and the Boolean column reads true for any nonzero value, such as 2.
        Taxonomy entity = new Taxonomy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taxonomyPartTermTypeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taxonomyPartAutoroutePartDisplayAlias
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // titlePartTitle
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // taxonomyPartIsInternal
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taxonomyExtensionPartOrderBy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // autoroutePartDisplayAlias
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // taxonomyPartName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Taxonomy entity, int offset) {
        // Fills an existing instance with the row's values instead of creating one, using the same
        // offsets; every field is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaxonomyPartTermTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaxonomyPartAutoroutePartDisplayAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitlePartTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaxonomyPartIsInternal(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setTaxonomyExtensionPartOrderBy(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTaxonomyPartName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Taxonomy entity, long rowId) {
        // Copies the SQLite row id into the entity after insert, which for an INTEGER PRIMARY KEY
        // table is the _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Taxonomy entity) {
        // A null entity yields null instead of throwing.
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
    
}
