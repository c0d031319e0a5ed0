/*
 * Maps Game objects to an eight-column SQLite table, as greenDAO AbstractDao hooks called by the
 * base class on insert, load, update and delete. Column position is the one rule every method
 * keeps: the Properties ordinal, the column order in createTable, the bind index minus one and the
 * cursor offset must agree. Two columns hold the ids of other records as plain integers, and
 * strings and longs are stored as given. createTable must run first, and only the session-aware
 * constructor lets attached games reach the session.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GAME".
*/
public class GameDao extends AbstractDao<Game, Long> {

    public static final String TABLENAME = "GAME";

    /**
     * Properties of entity Game.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal equals cursor offset and bind index minus one: GamePartGamePartId has ordinal 6,
         * binds at index 7 and is read from offset + 6, so moving a property means changing
         * createTable, bindValues and both readEntity methods to match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GalleryFirstMediaUrl = new Property(1, String.class, "galleryFirstMediaUrl", false, "GALLERY_FIRST_MEDIA_URL");
        public final static Property GalleryDisplayName = new Property(2, String.class, "galleryDisplayName", false, "GALLERY_DISPLAY_NAME");
        public final static Property TitlePartTitle = new Property(3, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property ActivityPartActivityPartId = new Property(4, Long.class, "activityPartActivityPartId", false, "ACTIVITY_PART_ACTIVITY_PART_ID");
        public final static Property ContentType = new Property(5, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property GamePartGamePartId = new Property(6, Long.class, "gamePartGamePartId", false, "GAME_PART_GAME_PART_ID");
        public final static Property AutoroutePartDisplayAlias = new Property(7, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
    };

    /**
     * Null when built with the one-argument constructor; attachEntity then passes null on and the
     * attached games have no session.
     */
    private DaoSession daoSession;


    public GameDao(DaoConfig config) {
        super(config);
    }
    
    public GameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two INTEGER reference columns carry no FOREIGN KEY clause, so SQLite does not check
        // that the ids they hold exist.
        db.execSQL("CREATE TABLE " + constraint + "'GAME' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'GALLERY_FIRST_MEDIA_URL' TEXT," + // 1: galleryFirstMediaUrl
                "'GALLERY_DISPLAY_NAME' TEXT," + // 2: galleryDisplayName
                "'TITLE_PART_TITLE' TEXT," + // 3: titlePartTitle
                "'ACTIVITY_PART_ACTIVITY_PART_ID' INTEGER," + // 4: activityPartActivityPartId
                "'CONTENT_TYPE' TEXT," + // 5: contentType
                "'GAME_PART_GAME_PART_ID' INTEGER," + // 6: gamePartGamePartId
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT);"); // 7: autoroutePartDisplayAlias
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Game entity) {
        // Clearing is needed because the compiled statement is reused; any field skipped below as
        // null must end up NULL in the row, not keep the last game's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String galleryFirstMediaUrl = entity.getGalleryFirstMediaUrl();
        if (galleryFirstMediaUrl != null) {
            stmt.bindString(2, galleryFirstMediaUrl);
        }
 
        String galleryDisplayName = entity.getGalleryDisplayName();
        if (galleryDisplayName != null) {
            stmt.bindString(3, galleryDisplayName);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(4, titlePartTitle);
        }
 
        // Both reference ids are Long and bound with bindLong; a null one stays unbound and is
        // stored as NULL.
        Long activityPartActivityPartId = entity.getActivityPartActivityPartId();
        if (activityPartActivityPartId != null) {
            stmt.bindLong(5, activityPartActivityPartId);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(6, contentType);
        }
 
        Long gamePartGamePartId = entity.getGamePartGamePartId();
        if (gamePartGamePartId != null) {
            stmt.bindLong(7, gamePartGamePartId);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(8, autoroutePartDisplayAlias);
        }
    }

    @Override
    protected void attachEntity(Game entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the game, so every game this DAO loads or inserts
        // carries the session it needs for its own session-based calls.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column; with offset 3 the key comes from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Game readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so a NULL becomes a null field rather than a
        // number or empty string; the constructor arguments follow column order 0 to 7.
        Game entity = new Game( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // galleryFirstMediaUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // galleryDisplayName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titlePartTitle
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // activityPartActivityPartId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentType
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // gamePartGamePartId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // autoroutePartDisplayAlias
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Game entity, int offset) {
        // Overwrites every field of an existing object, id included, from the same eight columns;
        // used when the object must keep its identity but take the row's current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGalleryFirstMediaUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGalleryDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitlePartTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityPartActivityPartId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setContentType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGamePartGamePartId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Game entity, long rowId) {
        // The '_id' INTEGER PRIMARY KEY is the rowid, so an insert with no id gets one from SQLite
        // and this stores it on the game.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Game entity) {
        // A null game yields a null key instead of an exception; a game never inserted also yields
        // null because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update and refresh to work on Game rows.
        return true;
    }
    
}
