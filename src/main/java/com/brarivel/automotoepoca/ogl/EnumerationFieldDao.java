/*
 * Maps EnumerationField objects to rows of a three-column SQLite table and back, as greenDAO
 * AbstractDao hooks that the base class calls when it inserts, loads, updates or deletes. Column
 * position is the contract every method shares: the Properties ordinal, the column order in
 * createTable, the bind index minus one and the cursor offset all agree, so id, value and
 * displayName sit at 0, 1 and 2. The table must exist before any other call, and only the
 * session-aware constructor gives attached entities a session.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ENUMERATION_FIELD".
*/
public class EnumerationFieldDao extends AbstractDao<EnumerationField, Long> {

    public static final String TABLENAME = "ENUMERATION_FIELD";

    /**
     * Properties of entity EnumerationField.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to every entity, leaving them detached.
     */
    private DaoSession daoSession;


    public EnumerationFieldDao(DaoConfig config) {
        super(config);
    }
    
    public EnumerationFieldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ENUMERATION_FIELD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VALUE' TEXT," + // 1: value
                "'DISPLAY_NAME' TEXT);"); // 2: displayName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ENUMERATION_FIELD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EnumerationField entity) {
        // The statement is reused between entities, and a null field skips its bind, so without
        // this clear the slot would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
    }

    @Override
    protected void attachEntity(EnumerationField entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column; offset shifts every read when the cursor carries
        // other columns first, e.g. offset 4 reads id from column 4 and displayName from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EnumerationField readEntity(Cursor cursor, int offset) {
        EnumerationField entity = new EnumerationField( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // displayName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EnumerationField entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EnumerationField entity, long rowId) {
        // Because '_id' is an INTEGER PRIMARY KEY, SQLite assigns the rowid when id was left
        // unbound; writing it back makes the object match its new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EnumerationField entity) {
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
