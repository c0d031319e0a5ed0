/*
 * Maps QuestionRecord entities to the QUESTION_RECORD SQLite table for greenDAO. It creates and
 * drops the table, binds an entity's ten fields into a statement, and builds or refills entities
 * from cursor rows. Column positions are shared by the Properties ordinals, the CREATE TABLE
 * order, the 1-based bind indices and the cursor offsets, so a column added or moved must change
 * all four together. Booleans are stored as INTEGER 1 or 0, and null fields are written as SQL
 * NULL. Entities passed to attachEntity receive the session given at construction, so their own
 * relation and active-entity methods work.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTION_RECORD".
*/
public class QuestionRecordDao extends AbstractDao<QuestionRecord, Long> {

    public static final String TABLENAME = "QUESTION_RECORD";

    /**
     * Properties of entity QuestionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal: readEntity reads column offset
         * plus that ordinal, and bindValues binds at ordinal plus one. The column named _id is the
         * only one flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsRequired = new Property(1, Boolean.class, "isRequired", false, "IS_REQUIRED");
        public final static Property Position = new Property(2, Long.class, "position", false, "POSITION");
        public final static Property Published = new Property(3, Boolean.class, "published", false, "PUBLISHED");
        public final static Property QuestionnairePartRecord_Id = new Property(4, Long.class, "questionnairePartRecord_Id", false, "QUESTIONNAIRE_PART_RECORD__ID");
        public final static Property AllFiles = new Property(5, String.class, "allFiles", false, "ALL_FILES");
        public final static Property Question = new Property(6, String.class, "question", false, "QUESTION");
        public final static Property AnswerType = new Property(7, String.class, "answerType", false, "ANSWER_TYPE");
        public final static Property QuestionType = new Property(8, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property ConditionType = new Property(9, String.class, "conditionType", false, "CONDITION_TYPE");
    };

    /**
     * Null when the DAO is built with the one-argument constructor; attachEntity then passes null
     * to each entity, which leaves it detached.
     */
    private DaoSession daoSession;

    public QuestionRecordDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_RECORD' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IS_REQUIRED' INTEGER," + // 1: isRequired
                "'POSITION' INTEGER," + // 2: position
                "'PUBLISHED' INTEGER," + // 3: published
                "'QUESTIONNAIRE_PART_RECORD__ID' INTEGER," + // 4: questionnairePartRecord_Id
                "'ALL_FILES' TEXT," + // 5: allFiles
                "'QUESTION' TEXT," + // 6: question
                "'ANSWER_TYPE' TEXT," + // 7: answerType
                "'QUESTION_TYPE' TEXT," + // 8: questionType
                "'CONDITION_TYPE' TEXT);"); // 9: conditionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTION_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionRecord entity) {
        // Old bindings are cleared first, so any field skipped below because it is null stays NULL
        // instead of keeping a value bound earlier.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isRequired = entity.getIsRequired();
        if (isRequired != null) {
            // Example: isRequired TRUE binds 1 at index 2, FALSE binds 0, and null binds nothing;
            // readEntity turns 1 back into true through getShort(...) != 0.
            stmt.bindLong(2, isRequired ? 1L: 0L);
        }
 
        Long position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(3, position);
        }
 
        Boolean published = entity.getPublished();
        if (published != null) {
            stmt.bindLong(4, published ? 1L: 0L);
        }
 
        Long questionnairePartRecord_Id = entity.getQuestionnairePartRecord_Id();
        if (questionnairePartRecord_Id != null) {
            // Index 5 is ordinal 4 plus one, matching the QUESTIONNAIRE_PART_RECORD__ID column;
            // every index below follows the same shift.
            stmt.bindLong(5, questionnairePartRecord_Id);
        }
 
        String allFiles = entity.getAllFiles();
        if (allFiles != null) {
            stmt.bindString(6, allFiles);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(7, question);
        }
 
        String answerType = entity.getAnswerType();
        if (answerType != null) {
            stmt.bindString(8, answerType);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(9, questionType);
        }
 
        String conditionType = entity.getConditionType();
        if (conditionType != null) {
            stmt.bindString(10, conditionType);
        }
    }

    @Override
    protected void attachEntity(QuestionRecord entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, so its relation getters and delete, update and
        // refresh do not throw for lack of one.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; the key is column
        // offset + 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity, reading each column in ordinal order. Every column is checked with
        // isNull first, so a SQL NULL becomes a Java null rather than 0 or false.
        QuestionRecord entity = new QuestionRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isRequired
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // position
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // published
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // questionnairePartRecord_Id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // allFiles
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // question
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // answerType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // questionType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // conditionType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionRecord entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column mapping
        // as the constructor path, including setting null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsRequired(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPublished(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setQuestionnairePartRecord_Id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAllFiles(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuestion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnswerType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQuestionType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setConditionType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuestionRecord entity, long rowId) {
        // The new rowid becomes the entity's id, so after an insert getId returns the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionRecord entity) {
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
        return true;
    }

}
