/*
 * Maps AnswerRecord objects to rows of the ANSWER_RECORD SQLite table for the AbstractDao base
 * class, which drives every method here. Writes go through bindValues into a reused statement, and
 * after an insert updateKeyAfterInsert copies the new row id back onto the entity. Reads go
 * through readKey and the two readEntity methods, which turn each cursor column back into a
 * nullable field. Column order is fixed by Properties and must agree in createTable, bindValues
 * and readEntity: property ordinal n is cursor column offset+n and statement parameter n+1. The
 * session given at construction is handed to each entity when it is attached.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ANSWER_RECORD".
*/
public class AnswerRecordDao extends AbstractDao<AnswerRecord, Long> {

    /**
     * The same table name is spelled out again inside createTable and dropTable, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "ANSWER_RECORD";

    /**
     * Properties of entity AnswerRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * only Id is the key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Answer = new Property(1, String.class, "answer", false, "ANSWER");
        public final static Property QuestionRecord_Id = new Property(2, Long.class, "questionRecord_Id", false, "QUESTION_RECORD__ID");
        public final static Property Published = new Property(3, Boolean.class, "published", false, "PUBLISHED");
        public final static Property AllFiles = new Property(4, String.class, "allFiles", false, "ALL_FILES");
        public final static Property Position = new Property(5, Long.class, "position", false, "POSITION");
        public final static Property CorrectResponse = new Property(6, Boolean.class, "correctResponse", false, "CORRECT_RESPONSE");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * to every entity.
     */
    private DaoSession daoSession;


    public AnswerRecordDao(DaoConfig config) {
        super(config);
    }
    
    public AnswerRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the row id and fills it in when it is
        // left unbound; the Boolean columns are INTEGER holding 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "'ANSWER_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ANSWER' TEXT," + // 1: answer
                "'QUESTION_RECORD__ID' INTEGER," + // 2: questionRecord_Id
                "'PUBLISHED' INTEGER," + // 3: published
                "'ALL_FILES' TEXT," + // 4: allFiles
                "'POSITION' INTEGER," + // 5: position
                "'CORRECT_RESPONSE' INTEGER);"); // 6: correctResponse
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ANSWER_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AnswerRecord entity) {
        // The statement is reused across rows, so old values are cleared first; a field that is
        // null below stays unbound and is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes start at 1, one above the Property ordinal: id has ordinal 0 and
            // binds to parameter 1, published has ordinal 3 and binds to parameter 4.
            stmt.bindLong(1, id);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(2, answer);
        }
 
        Long questionRecord_Id = entity.getQuestionRecord_Id();
        if (questionRecord_Id != null) {
            stmt.bindLong(3, questionRecord_Id);
        }
 
        Boolean published = entity.getPublished();
        if (published != null) {
            // True is stored as 1 and false as 0, while null leaves the column NULL, so all three
            // states survive a round trip.
            stmt.bindLong(4, published ? 1l: 0l);
        }
 
        String allFiles = entity.getAllFiles();
        if (allFiles != null) {
            stmt.bindString(5, allFiles);
        }
 
        Long position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(6, position);
        }
 
        Boolean correctResponse = entity.getCorrectResponse();
        if (correctResponse != null) {
            stmt.bindLong(7, correctResponse ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(AnswerRecord entity) {
        // The base class registers the entity first; then this DAO's session is passed on, and it
        // is null when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset lets the block start past
        // column 0 in a cursor that holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AnswerRecord readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-field constructor in ordinal order; a NULL column
        // becomes a null field rather than 0 or an empty string, and getShort(...) != 0 turns a
        // stored 1 back into true.
        AnswerRecord entity = new AnswerRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // answer
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // questionRecord_Id
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // published
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // allFiles
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // position
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // correctResponse
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AnswerRecord entity, int offset) {
        // Overwrites every field of an existing object from the row, nulls included, so no earlier
        // value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAnswer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestionRecord_Id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPublished(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setAllFiles(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosition(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCorrectResponse(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AnswerRecord entity, long rowId) {
        // rowId is the id SQLite assigned; because _id aliases the row id, an entity inserted with
        // a null id that lands in row 12 now reports getId() 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AnswerRecord entity) {
        // Returns null both for a null entity and for one whose id was never set.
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
