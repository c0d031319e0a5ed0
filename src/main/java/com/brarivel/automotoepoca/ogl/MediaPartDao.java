/*
 * Maps MediaPart entities to rows of the MEDIA_PART table for greenDAO: nine nullable columns,
 * with _id as the integer primary key. The static createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement for insert or update, and the two
 * readEntity methods turn a cursor row back into an entity. Column position is the shared contract
 * between them: Properties ordinal N is cursor column offset+N and statement parameter N+1, in the
 * same order as the CREATE TABLE statement, so all four places must change together.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MEDIA_PART".
*/
public class MediaPartDao extends AbstractDao<MediaPart, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "MEDIA_PART";

    /**
     * Properties of entity MediaPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag and ordinal 0 mark _id as the primary key. The other eight properties
         * follow in column order, and their ordinals are the offsets that readEntity adds to its
         * offset argument.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MimeType = new Property(1, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property AlternateText = new Property(2, String.class, "alternateText", false, "ALTERNATE_TEXT");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property FolderPath = new Property(5, String.class, "folderPath", false, "FOLDER_PATH");
        public final static Property LogicalType = new Property(6, String.class, "logicalType", false, "LOGICAL_TYPE");
        public final static Property MediaUrl = new Property(7, String.class, "mediaUrl", false, "MEDIA_URL");
        public final static Property Caption = new Property(8, String.class, "caption", false, "CAPTION");
    };

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then passes a null
     * session to every entity it attaches.
     */
    private DaoSession daoSession;


    public MediaPartDao(DaoConfig config) {
        super(config);
    }
    
    public MediaPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table. With false,
        // SQLite raises an error if MEDIA_PART is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases the SQLite rowid, so a row inserted without an id
        // is given one by the database.
        db.execSQL("CREATE TABLE " + constraint + "'MEDIA_PART' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MIME_TYPE' TEXT," + // 1: mimeType
                "'ALTERNATE_TEXT' TEXT," + // 2: alternateText
                "'FILE_NAME' TEXT," + // 3: fileName
                "'TITLE' TEXT," + // 4: title
                "'FOLDER_PATH' TEXT," + // 5: folderPath
                "'LOGICAL_TYPE' TEXT," + // 6: logicalType
                "'MEDIA_URL' TEXT," + // 7: mediaUrl
                "'CAPTION' TEXT);"); // 8: caption
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEDIA_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MediaPart entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // is then simply left unbound and stored as SQL NULL, rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, one above the Properties ordinal: id goes to 1 and
            // caption to 9.
            stmt.bindLong(1, id);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(2, mimeType);
        }
 
        String alternateText = entity.getAlternateText();
        if (alternateText != null) {
            stmt.bindString(3, alternateText);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String folderPath = entity.getFolderPath();
        if (folderPath != null) {
            stmt.bindString(6, folderPath);
        }
 
        String logicalType = entity.getLogicalType();
        if (logicalType != null) {
            stmt.bindString(7, logicalType);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(8, mediaUrl);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(9, caption);
        }
    }

    @Override
    protected void attachEntity(MediaPart entity) {
        // The base attach runs first, and then the session is injected so the entity can reach
        // other DAOs through it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. A NULL there becomes a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MediaPart readEntity(Cursor cursor, int offset) {
        // offset lets the row start at any column of a wider cursor. With offset 4, id comes from
        // column 4 and caption from column 12. Each column is null-checked so that SQL NULL
        // becomes Java null instead of 0.
        MediaPart entity = new MediaPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mimeType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alternateText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // folderPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // logicalType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediaUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // caption
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MediaPart entity, int offset) {
        // Overwrites every field of an existing instance from the row, including the id, using the
        // same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMimeType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlternateText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFolderPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLogicalType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMediaUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCaption(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MediaPart entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it on the entity lets later update
        // and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MediaPart entity) {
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
        // True fits the setters used by the in-place readEntity and by updateKeyAfterInsert.
        return true;
    }
    
}
