/*
 * Maps Parcheggio entities to and from the PARCHEGGIO SQLite table for greenDAO's AbstractDao,
 * keyed by a Long id. The Properties ordinals, the CREATE TABLE column order, the 1-based bind
 * positions in bindValues and the cursor offsets in both readEntity methods all describe the same
 * six columns in the same order. A column added or moved must therefore change all four places
 * together. When the DAO is built with a DaoSession, every entity the base class attaches receives
 * that session, which is what lets the entity run its own update, delete and refresh calls.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PARCHEGGIO".
*/
public class ParcheggioDao extends AbstractDao<Parcheggio, Long> {

    /**
     * The same literal is also written into the SQL of createTable and dropTable, so renaming this
     * constant alone does not rename the table.
     */
    public static final String TABLENAME = "PARCHEGGIO";

    /**
     * Properties of entity Parcheggio.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column "_id". In general ordinal n is read at cursor index
         * offset + n and bound at statement position n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TitlePartTitle = new Property(1, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property BodyPartText = new Property(2, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property AutoroutePartDisplayAlias = new Property(3, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        /**
         * Stored as SQLite INTEGER and read back as Long; a NULL column comes back as null, not 0.
         */
        public final static Property CapacityValue = new Property(4, Long.class, "capacityValue", false, "CAPACITY_VALUE");
        public final static Property MapPartMapPartId = new Property(5, Long.class, "mapPartMapPartId", false, "MAP_PART_MAP_PART_ID");
    };

    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, so attachEntity hands each entity a null
     * session and the entity's own active operations cannot run.
     */
    public ParcheggioDao(DaoConfig config) {
        super(config);
    }
    
    public ParcheggioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing when the table already exists, so it can
        // run on every open; with false, SQLite reports an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so an insert with a null
        // id lets SQLite assign the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "'PARCHEGGIO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TITLE_PART_TITLE' TEXT," + // 1: titlePartTitle
                "'BODY_PART_TEXT' TEXT," + // 2: bodyPartText
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 3: autoroutePartDisplayAlias
                "'CAPACITY_VALUE' INTEGER," + // 4: capacityValue
                "'MAP_PART_MAP_PART_ID' INTEGER);"); // 5: mapPartMapPartId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PARCHEGGIO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Parcheggio entity) {
        // The statement is reused across rows, and null fields below are simply left unbound.
        // Clearing first makes those fields go in as NULL instead of keeping the previous entity's
        // values. Example: title "Centro" with body null binds position 2 only, and position 3 is
        // written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(2, titlePartTitle);
        }
 
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
            stmt.bindString(3, bodyPartText);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(4, autoroutePartDisplayAlias);
        }
 
        Long capacityValue = entity.getCapacityValue();
        if (capacityValue != null) {
            stmt.bindLong(5, capacityValue);
        }
 
        Long mapPartMapPartId = entity.getMapPartMapPartId();
        if (mapPartMapPartId != null) {
            stmt.bindLong(6, mapPartMapPartId);
        }
    }

    @Override
    protected void attachEntity(Parcheggio entity) {
        super.attachEntity(entity);
        // The base class registers the entity first; this DAO's session is then handed to it so
        // its own update, delete and refresh can reach back here.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which is 0 for a plain select
        // of this table; the key always sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Parcheggio readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because Cursor.getLong returns 0 for NULL, which
        // would turn a missing capacity into 0. Example: with offset 2, the title is read from
        // column 3 and mapPartMapPartId from column 7.
        Parcheggio entity = new Parcheggio( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // titlePartTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bodyPartText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // autoroutePartDisplayAlias
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // capacityValue
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // mapPartMapPartId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Parcheggio entity, int offset) {
        // Every field of the existing instance is overwritten, including fields that are NULL in
        // the row, so no stale value survives the refill.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitlePartTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBodyPartText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCapacityValue(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMapPartMapPartId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Parcheggio entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Writing it into the entity makes the
        // entity usable as a key for later update or delete.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Parcheggio entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that instances may be modified in place, as
        // updateKeyAfterInsert does with the id.
        return true;
    }
    
}
