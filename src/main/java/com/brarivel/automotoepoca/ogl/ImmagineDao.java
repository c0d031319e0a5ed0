/*
 * Stores Immagine objects in a table of one integer key and eight TEXT columns through greenDAO's
 * AbstractDao base class. createTable and dropTable manage the schema, bindValues copies an
 * entity's fields into an insert or update statement, readEntity builds or refreshes an entity
 * from a cursor row, and updateKeyAfterInsert writes the key SQLite assigned back into the entity.
 * Every column keeps one position throughout: ordinal n in Properties, column n of CREATE TABLE
 * counting from zero, bind index n+1 and cursor column offset+n. This class holds no cached
 * queries.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "IMMAGINE".
*/
public class ImmagineDao extends AbstractDao<Immagine, Long> {

    /**
     * The same name is written out literally in createTable and dropTable, which do not use this
     * constant, so changing one place alone would point them at different tables.
     */
    public static final String TABLENAME = "IMMAGINE";

    /**
     * Properties of entity Immagine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is marked as primary key; the eight String properties are ordinary nullable TEXT
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BodyPartText = new Property(1, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property TitlePartTitle = new Property(2, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property GalleryFirstMediaUrl = new Property(3, String.class, "galleryFirstMediaUrl", false, "GALLERY_FIRST_MEDIA_URL");
        public final static Property AutoroutePartDisplayAlias = new Property(4, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property GalleryDisplayName = new Property(5, String.class, "galleryDisplayName", false, "GALLERY_DISPLAY_NAME");
        public final static Property ContentType = new Property(6, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property BodyPartFormat = new Property(7, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        public final static Property TipoImmagineDisplayName = new Property(8, String.class, "tipoImmagineDisplayName", false, "TIPO_IMMAGINE_DISPLAY_NAME");
    };

    /**
     * Remains null when the one-argument constructor is used, in which case attachEntity passes
     * null to each entity.
     */
    private DaoSession daoSession;


    public ImmagineDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeping the session here is what lets attachEntity give each entity this DAO attaches a
     * reference back to it.
     */
    public ImmagineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "'IMMAGINE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BODY_PART_TEXT' TEXT," + // 1: bodyPartText
                "'TITLE_PART_TITLE' TEXT," + // 2: titlePartTitle
                "'GALLERY_FIRST_MEDIA_URL' TEXT," + // 3: galleryFirstMediaUrl
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 4: autoroutePartDisplayAlias
                "'GALLERY_DISPLAY_NAME' TEXT," + // 5: galleryDisplayName
                "'CONTENT_TYPE' TEXT," + // 6: contentType
                "'BODY_PART_FORMAT' TEXT," + // 7: bodyPartFormat
                "'TIPO_IMMAGINE_DISPLAY_NAME' TEXT);"); // 8: tipoImmagineDisplayName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMMAGINE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Immagine entity) {
        // Reset before binding because each null field below is skipped; cleared parameters then
        // bind as NULL rather than keeping values from the last row written.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
            // Example: bodyPartText is ordinal 1, so it goes to bind index 2 and is read back from
            // cursor column offset+1.
            stmt.bindString(2, bodyPartText);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(3, titlePartTitle);
        }
 
        String galleryFirstMediaUrl = entity.getGalleryFirstMediaUrl();
        if (galleryFirstMediaUrl != null) {
            stmt.bindString(4, galleryFirstMediaUrl);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(5, autoroutePartDisplayAlias);
        }
 
        String galleryDisplayName = entity.getGalleryDisplayName();
        if (galleryDisplayName != null) {
            stmt.bindString(6, galleryDisplayName);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(7, contentType);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(8, bodyPartFormat);
        }
 
        String tipoImmagineDisplayName = entity.getTipoImmagineDisplayName();
        if (tipoImmagineDisplayName != null) {
            // The last bind index is 9, matching the ninth column in createTable; adding a column
            // means extending this list, both readEntity methods and Properties in step.
            stmt.bindString(9, tipoImmagineDisplayName);
        }
    }

    @Override
    protected void attachEntity(Immagine entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, otherwise the long at the first column of this
        // entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Immagine readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column
        // ordinals; swapping two of the String columns would still compile and would silently
        // exchange those fields.
        Immagine entity = new Immagine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bodyPartText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // titlePartTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // galleryFirstMediaUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // autoroutePartDisplayAlias
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // galleryDisplayName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contentType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bodyPartFormat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // tipoImmagineDisplayName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Immagine entity, int offset) {
        // Used to refresh an instance that already exists: each setter receives the column value,
        // or null if the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBodyPartText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlePartTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGalleryFirstMediaUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGalleryDisplayName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBodyPartFormat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTipoImmagineDisplayName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Immagine entity, long rowId) {
        // The new rowid becomes both the entity's id and the key returned to the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Immagine entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to run UPDATE statements for this entity.
        return true;
    }
    
}
