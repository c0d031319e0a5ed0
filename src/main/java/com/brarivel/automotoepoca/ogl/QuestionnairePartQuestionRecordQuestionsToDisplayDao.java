/*
 * Maps QuestionnairePartQuestionRecordQuestionsToDisplay to a table with the same four columns as
 * the questions link table: key, sort order, questionnaire part reference and question record
 * reference. Column order is shared by Properties, createTable, bindValues slots 1 to 4 and
 * readEntity offsets 0 to 3. Unlike the questions link table, no relation query reads these rows
 * here. Rows are read and written only through the base DAO operations that call these overrides,
 * and attachEntity gives each attached row the stored session.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTIONNAIRE_PART_QUESTION_RECORD_QUESTIONS_TO_DISPLAY".
*/
public class QuestionnairePartQuestionRecordQuestionsToDisplayDao extends AbstractDao<QuestionnairePartQuestionRecordQuestionsToDisplay, Long> {

    public static final String TABLENAME = "QUESTIONNAIRE_PART_QUESTION_RECORD_QUESTIONS_TO_DISPLAY";

    /**
     * Properties of entity QuestionnairePartQuestionRecordQuestionsToDisplay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column index that readEntity adds to the cursor offset; Id with
         * ordinal 0 is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        /**
         * Holds a questionnaire part id as a plain value; nothing in this DAO checks that such a
         * part exists.
         */
        public final static Property QuestionnairePartRefId = new Property(2, Long.class, "QuestionnairePartRefId", false, "QUESTIONNAIRE_PART_REF_ID");
        public final static Property QuestionRecordRefId = new Property(3, Long.class, "QuestionRecordRefId", false, "QUESTION_RECORD_REF_ID");
    };

    /**
     * Stays null with the one-argument constructor, so rows attached then remain detached.
     */
    private DaoSession daoSession;


    public QuestionnairePartQuestionRecordQuestionsToDisplayDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionnairePartQuestionRecordQuestionsToDisplayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No foreign key or NOT NULL constraints, so any reference or sort column may hold NULL or
        // an id that matches no row.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTIONNAIRE_PART_QUESTION_RECORD_QUESTIONS_TO_DISPLAY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'QUESTIONNAIRE_PART_REF_ID' INTEGER," + // 2: QuestionnairePartRefId
                "'QUESTION_RECORD_REF_ID' INTEGER);"); // 3: QuestionRecordRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTIONNAIRE_PART_QUESTION_RECORD_QUESTIONS_TO_DISPLAY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionnairePartQuestionRecordQuestionsToDisplay entity) {
        // Clearing first keeps slots from a previous entity from leaking in. An unbound slot is
        // written as NULL, so a null id on insert lets SQLite generate the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // Integer sort order bound as long; for example, 3 is stored as the integer 3 in
            // SORT_ORDER.
            stmt.bindLong(2, SortOrder);
        }
 
        Long QuestionnairePartRefId = entity.getQuestionnairePartRefId();
        if (QuestionnairePartRefId != null) {
            stmt.bindLong(3, QuestionnairePartRefId);
        }
 
        Long QuestionRecordRefId = entity.getQuestionRecordRefId();
        if (QuestionRecordRefId != null) {
            stmt.bindLong(4, QuestionRecordRefId);
        }
    }

    @Override
    protected void attachEntity(QuestionnairePartQuestionRecordQuestionsToDisplay entity) {
        super.attachEntity(entity);
        // Without this, attached rows would have no session and their session-dependent methods
        // would fail.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's first column; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionnairePartQuestionRecordQuestionsToDisplay readEntity(Cursor cursor, int offset) {
        // Argument order must follow the column order in createTable, because values are matched
        // by position.
        QuestionnairePartQuestionRecordQuestionsToDisplay entity = new QuestionnairePartQuestionRecordQuestionsToDisplay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // QuestionnairePartRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // QuestionRecordRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionnairePartQuestionRecordQuestionsToDisplay entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Reads with getInt, so a stored value outside int range would not read back intact.
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setQuestionnairePartRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuestionRecordRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuestionnairePartQuestionRecordQuestionsToDisplay entity, long rowId) {
        // _id is the rowid alias, so the row id returned by the insert is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionnairePartQuestionRecordQuestionsToDisplay entity) {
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
        return true;
    }
    
}
