/*
 * Maps ConfigurazioneTwitter objects to the two-column CONFIGURAZIONE_TWITTER table through
 * AbstractDao. bindValues writes id and filters as statement parameters 1 and 2, and readKey and
 * readEntity read them back from cursor columns offset and offset+1. updateKeyAfterInsert stores
 * the assigned row id on the entity. attachEntity passes the session on, which is what lets the
 * entity's own delete, update and refresh work.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONFIGURAZIONE_TWITTER".
*/
public class ConfigurazioneTwitterDao extends AbstractDao<ConfigurazioneTwitter, Long> {

    public static final String TABLENAME = "CONFIGURAZIONE_TWITTER";

    /**
     * Properties of entity ConfigurazioneTwitter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id and ordinal 1 the FILTERS text; the same order is used
         * by createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Filters = new Property(1, String.class, "filters", false, "FILTERS");
    };

    /**
     * null when only the config is given, and attachEntity then passes that null on.
     */
    private DaoSession daoSession;


    public ConfigurazioneTwitterDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigurazioneTwitterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true keeps an existing table rather than making SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the row id, so SQLite assigns it when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "'CONFIGURAZIONE_TWITTER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FILTERS' TEXT);"); // 1: filters
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONFIGURAZIONE_TWITTER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConfigurazioneTwitter entity) {
        // Old bindings are cleared because the statement is reused; a null filters value is then
        // stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filters = entity.getFilters();
        if (filters != null) {
            stmt.bindString(2, filters);
        }
    }

    @Override
    protected void attachEntity(ConfigurazioneTwitter entity) {
        super.attachEntity(entity);
        // With a null session the entity's myDao also becomes null, so its delete, update and
        // refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConfigurazioneTwitter readEntity(Cursor cursor, int offset) {
        ConfigurazioneTwitter entity = new ConfigurazioneTwitter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // filters
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConfigurazioneTwitter entity, int offset) {
        // Both fields are overwritten, so a NULL FILTERS column clears any earlier filters value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilters(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConfigurazioneTwitter entity, long rowId) {
        // Stores the id SQLite gave the new row, so a later update or delete of this object finds
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConfigurazioneTwitter entity) {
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
