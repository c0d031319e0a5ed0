/*
 * Maps TermPart objects to rows of the SQLite table TERM_PART through greenDAO's AbstractDao,
 * keyed by a Long id. createTable fixes thirteen columns in one order, and every other part
 * follows that order: the Properties ordinals, the bindValues slots (ordinal plus one) and the
 * cursor positions (offset plus ordinal) in both readEntity methods. All four must change
 * together. Every field is a nullable wrapper, so a null field leaves its column NULL and a NULL
 * column comes back as null. When the DAO was given a DaoSession, each entity the base class
 * attaches also receives that session.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TERM_PART".
*/
public class TermPartDao extends AbstractDao<TermPart, Long> {

    /**
     * Must stay equal to the table name written literally in createTable and dropTable, which do
     * not use this constant.
     */
    public static final String TABLENAME = "TERM_PART";

    /**
     * Properties of entity TermPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes the column ordinal, the Java type, the field name, the primary-key
         * flag and the column name. Only Id is the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaxonomyId = new Property(1, Long.class, "taxonomyId", false, "TAXONOMY_ID");
        public final static Property Count = new Property(2, Long.class, "count", false, "COUNT");
        public final static Property FullPath = new Property(3, String.class, "fullPath", false, "FULL_PATH");
        public final static Property AutoroutePartDisplayAlias = new Property(4, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property Weight = new Property(5, Long.class, "weight", false, "WEIGHT");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        /**
         * Stored as an INTEGER column: bindValues writes 1 or 0, and readEntity turns any nonzero
         * value into true.
         */
        public final static Property Selectable = new Property(7, Boolean.class, "selectable", false, "SELECTABLE");
        public final static Property ContainerTaxonomyId = new Property(8, Long.class, "containerTaxonomyId", false, "CONTAINER_TAXONOMY_ID");
        public final static Property IconaDisplayName = new Property(9, String.class, "iconaDisplayName", false, "ICONA_DISPLAY_NAME");
        public final static Property TipoUnivocoEnumerationFieldId = new Property(10, Long.class, "tipoUnivocoEnumerationFieldId", false, "TIPO_UNIVOCO_ENUMERATION_FIELD_ID");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
        /**
         * Last ordinal, 12, so a TermPart row spans thirteen cursor columns starting at the read
         * offset.
         */
        public final static Property IconaFirstMediaUrl = new Property(12, String.class, "iconaFirstMediaUrl", false, "ICONA_FIRST_MEDIA_URL");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;


    public TermPartDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because attachEntity passes it on to every attached
     * entity.
     */
    public TermPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing to an existing table; with false,
        // execSQL fails if TERM_PART already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries NOT NULL, so every field may be stored as NULL. Because _id is INTEGER
        // PRIMARY KEY it is SQLite's row id, which lets updateKeyAfterInsert copy the insert row
        // id into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'TERM_PART' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TAXONOMY_ID' INTEGER," + // 1: taxonomyId
                "'COUNT' INTEGER," + // 2: count
                "'FULL_PATH' TEXT," + // 3: fullPath
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 4: autoroutePartDisplayAlias
                "'WEIGHT' INTEGER," + // 5: weight
                "'PATH' TEXT," + // 6: path
                "'SELECTABLE' INTEGER," + // 7: selectable
                "'CONTAINER_TAXONOMY_ID' INTEGER," + // 8: containerTaxonomyId
                "'ICONA_DISPLAY_NAME' TEXT," + // 9: iconaDisplayName
                "'TIPO_UNIVOCO_ENUMERATION_FIELD_ID' INTEGER," + // 10: tipoUnivocoEnumerationFieldId
                "'NAME' TEXT," + // 11: name
                "'ICONA_FIRST_MEDIA_URL' TEXT);"); // 12: iconaFirstMediaUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TERM_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TermPart entity) {
        // The statement is reused across rows, so clearing it first makes every slot the checks
        // below skip bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Slot indexes are 1-based, one more than the Properties ordinal. A null id leaves _id
        // NULL, so SQLite assigns a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long taxonomyId = entity.getTaxonomyId();
        if (taxonomyId != null) {
            stmt.bindLong(2, taxonomyId);
        }
 
        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }
 
        String fullPath = entity.getFullPath();
        if (fullPath != null) {
            stmt.bindString(4, fullPath);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(5, autoroutePartDisplayAlias);
        }
 
        Long weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(6, weight);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        Boolean selectable = entity.getSelectable();
        if (selectable != null) {
            // SQLite has no boolean type: true binds 1, false binds 0 and null leaves the slot
            // NULL.
            stmt.bindLong(8, selectable ? 1l: 0l);
        }
 
        Long containerTaxonomyId = entity.getContainerTaxonomyId();
        if (containerTaxonomyId != null) {
            stmt.bindLong(9, containerTaxonomyId);
        }
 
        String iconaDisplayName = entity.getIconaDisplayName();
        if (iconaDisplayName != null) {
            stmt.bindString(10, iconaDisplayName);
        }
 
        Long tipoUnivocoEnumerationFieldId = entity.getTipoUnivocoEnumerationFieldId();
        if (tipoUnivocoEnumerationFieldId != null) {
            stmt.bindLong(11, tipoUnivocoEnumerationFieldId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String iconaFirstMediaUrl = entity.getIconaFirstMediaUrl();
        if (iconaFirstMediaUrl != null) {
            stmt.bindString(13, iconaFirstMediaUrl);
        }
    }

    @Override
    protected void attachEntity(TermPart entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then gives it this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset; a NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TermPart readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same code reads a
        // plain row at 0 or one block of a wider joined row. For example, with offset 5 the name
        // comes from column 16.
        TermPart entity = new TermPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // taxonomyId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // count
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fullPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // autoroutePartDisplayAlias
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // weight
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // selectable
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // containerTaxonomyId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iconaDisplayName
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // tipoUnivocoEnumerationFieldId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // iconaFirstMediaUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TermPart entity, int offset) {
        // Refills an existing object in place with the same column mapping as the constructor
        // path, overwriting every field, with null for each NULL column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaxonomyId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFullPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getShort != 0 means a stored 2 or -1 also reads as true, while NULL stays null rather
        // than becoming false.
        entity.setSelectable(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setContainerTaxonomyId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIconaDisplayName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTipoUnivocoEnumerationFieldId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIconaFirstMediaUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TermPart entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Since _id aliases the row id, it
        // becomes the entity's key and is returned to the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TermPart entity) {
        // A null entity gives a null key instead of throwing, and so does an entity that was never
        // inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class it may write back into entities, for example setting
        // the id after an insert.
        return true;
    }
    
}
