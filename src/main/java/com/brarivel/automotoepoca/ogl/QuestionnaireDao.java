/*
 * Maps Questionnaire entities to and from the QUESTIONNAIRE SQLite table with a Long key,
 * following greenDAO's AbstractDao contract. createTable and dropTable manage the schema,
 * bindValues writes an entity into an insert or update statement, the readEntity methods build or
 * refill entities from a cursor, and updateKeyAfterInsert stores the rowid SQLite assigned. The
 * seven columns appear in one fixed order across Properties, the SQL, the bind positions and the
 * cursor offsets, which is what keeps each value in its own column. Entities attached through a
 * DAO built with a DaoSession receive that session for their own active operations.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTIONNAIRE".
*/
public class QuestionnaireDao extends AbstractDao<Questionnaire, Long> {

    public static final String TABLENAME = "QUESTIONNAIRE";

    /**
     * Properties of entity Questionnaire.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" key. In general ordinal n is read at cursor index offset + n and
         * bound at statement position n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TitlePartTitle = new Property(1, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property BodyPartText = new Property(2, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        /**
         * Stored as INTEGER and read back as Long; it stays a plain number, and no related object
         * is loaded from it here.
         */
        public final static Property QuestionnairePartQuestionnairePartId = new Property(3, Long.class, "questionnairePartQuestionnairePartId", false, "QUESTIONNAIRE_PART_QUESTIONNAIRE_PART_ID");
        public final static Property ContentType = new Property(4, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property BodyPartFormat = new Property(5, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        public final static Property AutoroutePartDisplayAlias = new Property(6, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
    };

    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, so attached entities receive a null session and
     * cannot run their own active operations.
     */
    public QuestionnaireDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionnaireDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing when the table already exists, so it can
        // run on every open; with false, SQLite reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting a Questionnaire with a
        // null id lets SQLite pick the key.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTIONNAIRE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TITLE_PART_TITLE' TEXT," + // 1: titlePartTitle
                "'BODY_PART_TEXT' TEXT," + // 2: bodyPartText
                "'QUESTIONNAIRE_PART_QUESTIONNAIRE_PART_ID' INTEGER," + // 3: questionnairePartQuestionnairePartId
                "'CONTENT_TYPE' TEXT," + // 4: contentType
                "'BODY_PART_FORMAT' TEXT," + // 5: bodyPartFormat
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT);"); // 6: autoroutePartDisplayAlias
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTIONNAIRE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Questionnaire entity) {
        // The statement is reused across rows, so bindings are cleared and only non-null fields
        // are bound; the rest are written as NULL. Example: id 5 and title "Quiz" with everything
        // else null binds positions 1 and 2, and positions 3 to 7 stay NULL.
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
 
        Long questionnairePartQuestionnairePartId = entity.getQuestionnairePartQuestionnairePartId();
        if (questionnairePartQuestionnairePartId != null) {
            // The Long is unboxed for bindLong; a null value is skipped and stored as NULL rather
            // than 0.
            stmt.bindLong(4, questionnairePartQuestionnairePartId);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(5, contentType);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(6, bodyPartFormat);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            // Position 7 is the last parameter and corresponds to ordinal 6.
            stmt.bindString(7, autoroutePartDisplayAlias);
        }
    }

    @Override
    protected void attachEntity(Questionnaire entity) {
        super.attachEntity(entity);
        // The base class registers the entity first; this DAO's session is then handed to it for
        // its own update, delete and refresh.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always at offset + 0, the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Questionnaire readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull because getLong returns 0 for NULL. Example: with
        // offset 3, contentType is read from column 7 and autoroutePartDisplayAlias from column 9.
        Questionnaire entity = new Questionnaire( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // titlePartTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bodyPartText
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // questionnairePartQuestionnairePartId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bodyPartFormat
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // autoroutePartDisplayAlias
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Questionnaire entity, int offset) {
        // Overwrites all seven fields of an existing instance, so NULL columns replace earlier
        // values with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitlePartTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBodyPartText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestionnairePartQuestionnairePartId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setContentType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBodyPartFormat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Questionnaire entity, long rowId) {
        // rowId is the key SQLite assigned on insert; storing it lets the same instance be updated
        // or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Questionnaire entity) {
        // A null entity yields a null key rather than an exception.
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
