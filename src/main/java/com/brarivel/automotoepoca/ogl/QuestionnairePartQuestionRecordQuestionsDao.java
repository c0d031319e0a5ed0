/*
 * Stores the ordered link rows between a questionnaire part and a question record, each with a
 * SORT_ORDER. Four columns keep one fixed order in every method: Properties ordinals 0 to 3, the
 * createTable columns, the statement slots 1 to 4 in bindValues and the cursor offsets in
 * readEntity. _queryQuestionnairePart_Questions supplies QuestionnairePart.getQuestions. It lazily
 * builds one shared query, then runs a per-thread copy of it with the part id bound.
 */
package com.brarivel.automotoepoca.ogl;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table "QUESTIONNAIRE_PART_QUESTION_RECORD_QUESTIONS".
*/
public class QuestionnairePartQuestionRecordQuestionsDao extends AbstractDao<QuestionnairePartQuestionRecordQuestions, Long> {

    public static final String TABLENAME = "QUESTIONNAIRE_PART_QUESTION_RECORD_QUESTIONS";

    /**
     * Properties of entity QuestionnairePartQuestionRecordQuestions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in createTable, because readEntity reads
         * cursor columns by offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property QuestionnairePartRefId = new Property(2, Long.class, "QuestionnairePartRefId", false, "QUESTIONNAIRE_PART_REF_ID");
        public final static Property QuestionRecordRefId = new Property(3, Long.class, "QuestionRecordRefId", false, "QUESTION_RECORD_REF_ID");
    };

    /**
     * Null when built with the one-argument constructor, so attached rows get no session.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryQuestionnairePart_Questions and reused afterwards; guarded by
     * this DAO's monitor.
     */
    private Query<QuestionnairePartQuestionRecordQuestions> questionnairePart_QuestionsQuery;

    public QuestionnairePartQuestionRecordQuestionsDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionnairePartQuestionRecordQuestionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The reference columns are plain INTEGERs with no foreign key, so deleting a
        // questionnaire part does not remove its link rows.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTIONNAIRE_PART_QUESTION_RECORD_QUESTIONS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'QUESTIONNAIRE_PART_REF_ID' INTEGER," + // 2: QuestionnairePartRefId
                "'QUESTION_RECORD_REF_ID' INTEGER);"); // 3: QuestionRecordRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTIONNAIRE_PART_QUESTION_RECORD_QUESTIONS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionnairePartQuestionRecordQuestions entity) {
        // Statement slots are 1-based, so slot n holds the property with ordinal n-1. Each null
        // field is left unbound and so is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is widened to long because SQLite statements only bind
            // integers as long.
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
    protected void attachEntity(QuestionnairePartQuestionRecordQuestions entity) {
        super.attachEntity(entity);
        // Gives each attached link row this DAO's session so its own session-dependent methods can
        // work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionnairePartQuestionRecordQuestions readEntity(Cursor cursor, int offset) {
        // The constructor argument order must match the column order; swapping two columns here
        // would silently mix up their values.
        QuestionnairePartQuestionRecordQuestions entity = new QuestionnairePartQuestionRecordQuestions( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // QuestionnairePartRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // QuestionRecordRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionnairePartQuestionRecordQuestions entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // SORT_ORDER is read with getInt, matching the Integer property type used when it was
        // bound.
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setQuestionnairePartRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuestionRecordRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuestionnairePartQuestionRecordQuestions entity, long rowId) {
        // The generated rowid becomes the key, since _id aliases the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionnairePartQuestionRecordQuestions entity) {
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
    
    /** Internal query to resolve the "questions" to-many relationship of QuestionnairePart. */
    public List<QuestionnairePartQuestionRecordQuestions> _queryQuestionnairePart_Questions(Long QuestionnairePartRefId) {
        // The lock only covers building the shared query, so concurrent first callers build it
        // once.
        synchronized (this) {
            if (questionnairePart_QuestionsQuery == null) {
                QueryBuilder<QuestionnairePartQuestionRecordQuestions> queryBuilder = queryBuilder();
                // The null passed to eq is a placeholder for parameter 0, which is filled on every
                // call.
                queryBuilder.where(Properties.QuestionnairePartRefId.eq(null));
                // T is the alias the query builder gives this table. Ascending order puts rows in
                // their stored sequence, and SQLite sorts NULL sort orders before any number.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                questionnairePart_QuestionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting the parameter cannot
        // clash with another thread running the same shared query.
        Query<QuestionnairePartQuestionRecordQuestions> query = questionnairePart_QuestionsQuery.forCurrentThread();
        // For example, a part id of 12 returns the rows whose QUESTIONNAIRE_PART_REF_ID is 12,
        // ordered by SORT_ORDER.
        query.setParameter(0, QuestionnairePartRefId);
        return query.list();
    }

}
