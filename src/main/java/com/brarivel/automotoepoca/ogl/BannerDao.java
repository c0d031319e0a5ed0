/*
 * Maps Banner objects to and from rows of the BANNER SQLite table. Its nine columns keep the same
 * order in four places: the Properties ordinals, the CREATE TABLE statement, the 1-based bind
 * indices in bindValues and the 0-based cursor offsets in both readEntity overloads. The
 * AbstractDao base class drives these hooks: bindValues fills write statements, readKey and
 * readEntity turn query rows back into objects, and updateKeyAfterInsert stores the new row id on
 * the entity. attachEntity hands each attached entity the session this DAO was built with so the
 * entity can reach related data.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BANNER".
*/
public class BannerDao extends AbstractDao<Banner, Long> {

    public static final String TABLENAME = "BANNER";

    /**
     * Properties of entity Banner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 match the column positions read in readEntity; only Id is flagged as the
         * primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SmartphoneDisplayName = new Property(1, String.class, "smartphoneDisplayName", false, "SMARTPHONE_DISPLAY_NAME");
        public final static Property TitlePartTitle = new Property(2, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property ContentType = new Property(3, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property AutoroutePartDisplayAlias = new Property(4, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property TabletDisplayName = new Property(5, String.class, "tabletDisplayName", false, "TABLET_DISPLAY_NAME");
        public final static Property TabletFirstMediaUrl = new Property(6, String.class, "tabletFirstMediaUrl", false, "TABLET_FIRST_MEDIA_URL");
        public final static Property SmartphoneFirstMediaUrl = new Property(7, String.class, "smartphoneFirstMediaUrl", false, "SMARTPHONE_FIRST_MEDIA_URL");
        public final static Property URLValue = new Property(8, String.class, "uRLValue", false, "U_RLVALUE");
    };

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * to each entity.
     */
    private DaoSession daoSession;


    public BannerDao(DaoConfig config) {
        super(config);
    }
    
    public BannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, which is why updateKeyAfterInsert
        // can take the insert's rowid as the id. With ifNotExists true, calling this on an
        // existing table is a no-op instead of an SQL error.
        db.execSQL("CREATE TABLE " + constraint + "'BANNER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SMARTPHONE_DISPLAY_NAME' TEXT," + // 1: smartphoneDisplayName
                "'TITLE_PART_TITLE' TEXT," + // 2: titlePartTitle
                "'CONTENT_TYPE' TEXT," + // 3: contentType
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 4: autoroutePartDisplayAlias
                "'TABLET_DISPLAY_NAME' TEXT," + // 5: tabletDisplayName
                "'TABLET_FIRST_MEDIA_URL' TEXT," + // 6: tabletFirstMediaUrl
                "'SMARTPHONE_FIRST_MEDIA_URL' TEXT," + // 7: smartphoneFirstMediaUrl
                "'U_RLVALUE' TEXT);"); // 8: uRLValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BANNER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Banner entity) {
        // A statement may be reused, and any null field below is skipped; without clearing, its
        // parameter would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices run one ahead of the Property ordinal: id goes to 1 and uRLValue
            // (ordinal 8) goes to 9. A null id leaves parameter 1 NULL, so SQLite assigns the next
            // rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String smartphoneDisplayName = entity.getSmartphoneDisplayName();
        if (smartphoneDisplayName != null) {
            stmt.bindString(2, smartphoneDisplayName);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(3, titlePartTitle);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(5, autoroutePartDisplayAlias);
        }
 
        String tabletDisplayName = entity.getTabletDisplayName();
        if (tabletDisplayName != null) {
            stmt.bindString(6, tabletDisplayName);
        }
 
        String tabletFirstMediaUrl = entity.getTabletFirstMediaUrl();
        if (tabletFirstMediaUrl != null) {
            stmt.bindString(7, tabletFirstMediaUrl);
        }
 
        String smartphoneFirstMediaUrl = entity.getSmartphoneFirstMediaUrl();
        if (smartphoneFirstMediaUrl != null) {
            stmt.bindString(8, smartphoneFirstMediaUrl);
        }
 
        String uRLValue = entity.getURLValue();
        if (uRLValue != null) {
            stmt.bindString(9, uRLValue);
        }
    }

    @Override
    protected void attachEntity(Banner entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so the entity gets this DAO's session, or null if none was
        // supplied.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor; with offset 0 the key is
        // column 0, and a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Banner readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so a join that puts Banner's columns after three others
        // (offset 3) reads id from column 3 and uRLValue from column 11; SQL NULLs become null
        // fields.
        Banner entity = new Banner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // smartphoneDisplayName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // titlePartTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // autoroutePartDisplayAlias
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tabletDisplayName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tabletFirstMediaUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // smartphoneFirstMediaUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // uRLValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Banner entity, int offset) {
        // Refills an existing instance using the same layout, overwriting every field, null ones
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSmartphoneDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlePartTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTabletDisplayName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTabletFirstMediaUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSmartphoneFirstMediaUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setURLValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Banner entity, long rowId) {
        // The rowid is kept on the entity so that later updates and relation lookups can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Banner entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that Banner rows may be changed through update
        // calls.
        return true;
    }
    
}
