/*
 * Maps InfoPage objects to a table of 17 columns through greenDAO's AbstractDao base class: an
 * integer key, fifteen TEXT columns and a trailing integer MAP_PART_MAP_PART_ID. createTable and
 * dropTable manage the table. On writes, bindValues fills an insert or update statement and
 * updateKeyAfterInsert stores the assigned key; on reads, readKey and the readEntity pair rebuild
 * objects from cursor rows. All of these index columns by the ordinals listed in Properties, so
 * the order there, in CREATE TABLE, in bindValues and in both readEntity methods has to stay
 * identical. There are no cached queries, and MAP_PART_MAP_PART_ID is stored and read as a plain
 * nullable number.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INFO_PAGE".
*/
public class InfoPageDao extends AbstractDao<InfoPage, Long> {

    /**
     * The same name appears as a literal in createTable and dropTable, which do not use this
     * constant, so all three must change together.
     */
    public static final String TABLENAME = "INFO_PAGE";

    /**
     * Properties of entity InfoPage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key; its column "_id" becomes SQLite's rowid
         * through the INTEGER PRIMARY KEY declaration in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names here must match createTable exactly: URLCarrelloValue maps to
         * URLCARRELLO_VALUE and URLPDFValue to URLPDFVALUE, not to forms with more underscores.
         */
        public final static Property URLCarrelloValue = new Property(1, String.class, "URLCarrelloValue", false, "URLCARRELLO_VALUE");
        public final static Property TitlePartTitle = new Property(2, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property TelefonoValue = new Property(3, String.class, "telefonoValue", false, "TELEFONO_VALUE");
        public final static Property GalleryFirstMediaUrl = new Property(4, String.class, "galleryFirstMediaUrl", false, "GALLERY_FIRST_MEDIA_URL");
        public final static Property BodyPartText = new Property(5, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property TwitterValue = new Property(6, String.class, "twitterValue", false, "TWITTER_VALUE");
        public final static Property ContentType = new Property(7, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property AutoroutePartDisplayAlias = new Property(8, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property BodyPartFormat = new Property(9, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        public final static Property SitoWebValue = new Property(10, String.class, "sitoWebValue", false, "SITO_WEB_VALUE");
        public final static Property PinterestValue = new Property(11, String.class, "pinterestValue", false, "PINTEREST_VALUE");
        public final static Property InstagramValue = new Property(12, String.class, "instagramValue", false, "INSTAGRAM_VALUE");
        public final static Property GalleryDisplayName = new Property(13, String.class, "galleryDisplayName", false, "GALLERY_DISPLAY_NAME");
        public final static Property URLPDFValue = new Property(14, String.class, "URLPDFValue", false, "URLPDFVALUE");
        public final static Property FacebookValue = new Property(15, String.class, "facebookValue", false, "FACEBOOK_VALUE");
        /**
         * The only Long property besides the key, at ordinal 16; it is the last column and uses
         * the last bind index, 17.
         */
        public final static Property MapPartMapPartId = new Property(16, Long.class, "mapPartMapPartId", false, "MAP_PART_MAP_PART_ID");
    };

    /**
     * Null when the single-argument constructor is used, and attachEntity then passes that null to
     * each entity.
     */
    private DaoSession daoSession;


    public InfoPageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Only this constructor gives attached entities a non-null session.
     */
    public InfoPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Example: called twice with ifNotExists true, the second call does nothing; called again
        // with false, it fails because the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "'INFO_PAGE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'URLCARRELLO_VALUE' TEXT," + // 1: URLCarrelloValue
                "'TITLE_PART_TITLE' TEXT," + // 2: titlePartTitle
                "'TELEFONO_VALUE' TEXT," + // 3: telefonoValue
                "'GALLERY_FIRST_MEDIA_URL' TEXT," + // 4: galleryFirstMediaUrl
                "'BODY_PART_TEXT' TEXT," + // 5: bodyPartText
                "'TWITTER_VALUE' TEXT," + // 6: twitterValue
                "'CONTENT_TYPE' TEXT," + // 7: contentType
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 8: autoroutePartDisplayAlias
                "'BODY_PART_FORMAT' TEXT," + // 9: bodyPartFormat
                "'SITO_WEB_VALUE' TEXT," + // 10: sitoWebValue
                "'PINTEREST_VALUE' TEXT," + // 11: pinterestValue
                "'INSTAGRAM_VALUE' TEXT," + // 12: instagramValue
                "'GALLERY_DISPLAY_NAME' TEXT," + // 13: galleryDisplayName
                "'URLPDFVALUE' TEXT," + // 14: URLPDFValue
                "'FACEBOOK_VALUE' TEXT," + // 15: facebookValue
                "'MAP_PART_MAP_PART_ID' INTEGER);"); // 16: mapPartMapPartId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INFO_PAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InfoPage entity) {
        // After this call every statement slot is NULL; fields that are null are skipped below and
        // so are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String URLCarrelloValue = entity.getURLCarrelloValue();
        if (URLCarrelloValue != null) {
            // URLCarrelloValue is ordinal 1 and binds at index 2; each following field moves up by
            // one, ending with mapPartMapPartId at 17.
            stmt.bindString(2, URLCarrelloValue);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(3, titlePartTitle);
        }
 
        String telefonoValue = entity.getTelefonoValue();
        if (telefonoValue != null) {
            stmt.bindString(4, telefonoValue);
        }
 
        String galleryFirstMediaUrl = entity.getGalleryFirstMediaUrl();
        if (galleryFirstMediaUrl != null) {
            stmt.bindString(5, galleryFirstMediaUrl);
        }
 
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
            stmt.bindString(6, bodyPartText);
        }
 
        String twitterValue = entity.getTwitterValue();
        if (twitterValue != null) {
            stmt.bindString(7, twitterValue);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(8, contentType);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(9, autoroutePartDisplayAlias);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(10, bodyPartFormat);
        }
 
        String sitoWebValue = entity.getSitoWebValue();
        if (sitoWebValue != null) {
            stmt.bindString(11, sitoWebValue);
        }
 
        String pinterestValue = entity.getPinterestValue();
        if (pinterestValue != null) {
            stmt.bindString(12, pinterestValue);
        }
 
        String instagramValue = entity.getInstagramValue();
        if (instagramValue != null) {
            stmt.bindString(13, instagramValue);
        }
 
        String galleryDisplayName = entity.getGalleryDisplayName();
        if (galleryDisplayName != null) {
            stmt.bindString(14, galleryDisplayName);
        }
 
        String URLPDFValue = entity.getURLPDFValue();
        if (URLPDFValue != null) {
            // URLPDFValue is ordinal 14, so it binds at 15 and is read back from cursor column
            // offset+14.
            stmt.bindString(15, URLPDFValue);
        }
 
        String facebookValue = entity.getFacebookValue();
        if (facebookValue != null) {
            stmt.bindString(16, facebookValue);
        }
 
        Long mapPartMapPartId = entity.getMapPartMapPartId();
        if (mapPartMapPartId != null) {
            // Bound with bindLong because this column is INTEGER, unlike the fifteen TEXT columns
            // before it.
            stmt.bindLong(17, mapPartMapPartId);
        }
    }

    @Override
    protected void attachEntity(InfoPage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfoPage readEntity(Cursor cursor, int offset) {
        // Constructor arguments must stay in column order; fifteen of them are Strings, so
        // swapping two would still compile and would quietly exchange their values.
        InfoPage entity = new InfoPage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // URLCarrelloValue
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // titlePartTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // telefonoValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // galleryFirstMediaUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bodyPartText
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // twitterValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contentType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // autoroutePartDisplayAlias
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bodyPartFormat
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sitoWebValue
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pinterestValue
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // instagramValue
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // galleryDisplayName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // URLPDFValue
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // facebookValue
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // mapPartMapPartId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoPage entity, int offset) {
        // Overwrites all seventeen fields of the given object from the row block starting at
        // offset; a NULL column sets its field to null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setURLCarrelloValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlePartTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTelefonoValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryFirstMediaUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBodyPartText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTwitterValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContentType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBodyPartFormat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSitoWebValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPinterestValue(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInstagramValue(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGalleryDisplayName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setURLPDFValue(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFacebookValue(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // With offset 2, mapPartMapPartId comes from cursor column 18, the seventeenth column of
        // this entity's block.
        entity.setMapPartMapPartId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InfoPage entity, long rowId) {
        // Example: saving an InfoPage whose id is null, which SQLite stores as row 3, sets its id
        // to 3 and returns 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InfoPage entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows stored InfoPage rows to be updated through the base class.
        return true;
    }
    
}
