/*
 * Maps QuestionRecordAnswerRecordAnswers link rows to the QUESTION_RECORD_ANSWER_RECORD_ANSWERS
 * table; each row pairs a question id and an answer id with a sort order. Besides the usual column
 * binding and cursor reading, it serves two relation lookups: rows for one question ordered by
 * SORT_ORDER, used by QuestionRecord.getAnswers, and rows for one answer record in no defined
 * order. Each lookup query is built once, lazily, under the DAO's own lock and then reused, with a
 * per-thread copy taking the id on every call. Column order in Properties, CREATE TABLE,
 * bindValues and readEntity must stay aligned.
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
 * DAO for table "QUESTION_RECORD_ANSWER_RECORD_ANSWERS".
*/
public class QuestionRecordAnswerRecordAnswersDao extends AbstractDao<QuestionRecordAnswerRecordAnswers, Long> {

    public static final String TABLENAME = "QUESTION_RECORD_ANSWER_RECORD_ANSWERS";

    /**
     * Properties of entity QuestionRecordAnswerRecordAnswers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as Integer. bindValues writes it with bindLong, and both readEntity methods
         * read it back with getInt.
         */
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        /**
         * Holds a question record id and is the column filtered by _queryQuestionRecord_Answers.
         * createTable declares no foreign key, so the database does not check that the id names an
         * existing row.
         */
        public final static Property QuestionRecordRefId = new Property(2, Long.class, "QuestionRecordRefId", false, "QUESTION_RECORD_REF_ID");
        public final static Property AnswerRecordRefId = new Property(3, Long.class, "AnswerRecordRefId", false, "ANSWER_RECORD_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Each cached query is built on first use and reused afterwards; building and storing happen
     * inside synchronized(this) in the query methods.
     */
    private Query<QuestionRecordAnswerRecordAnswers> questionRecord_AnswersQuery;
    private Query<QuestionRecordAnswerRecordAnswers> answerRecord_QuestionRecordAnswerRecordAnswersListQuery;

    public QuestionRecordAnswerRecordAnswersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is stored so that attachEntity can pass it to every loaded link row.
     */
    public QuestionRecordAnswerRecordAnswersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing when the table already exists; with false,
        // SQLite reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_RECORD_ANSWER_RECORD_ANSWERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'QUESTION_RECORD_REF_ID' INTEGER," + // 2: QuestionRecordRefId
                "'ANSWER_RECORD_REF_ID' INTEGER);"); // 3: AnswerRecordRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTION_RECORD_ANSWER_RECORD_ANSWERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionRecordAnswerRecordAnswers entity) {
        // The statement is reused, so clearing first makes every null field below go in as NULL.
        // Example: SortOrder 2, question 7 and answer null bind positions 2 and 3, and position 4
        // is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(2, SortOrder);
        }
 
        Long QuestionRecordRefId = entity.getQuestionRecordRefId();
        if (QuestionRecordRefId != null) {
            stmt.bindLong(3, QuestionRecordRefId);
        }
 
        Long AnswerRecordRefId = entity.getAnswerRecordRefId();
        if (AnswerRecordRefId != null) {
            stmt.bindLong(4, AnswerRecordRefId);
        }
    }

    @Override
    protected void attachEntity(QuestionRecordAnswerRecordAnswers entity) {
        super.attachEntity(entity);
        // Gives each attached link row this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of this entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionRecordAnswerRecordAnswers readEntity(Cursor cursor, int offset) {
        // The isNull checks keep null references null instead of reading them as 0. Example: with
        // offset 4, QuestionRecordRefId is read from column 6.
        QuestionRecordAnswerRecordAnswers entity = new QuestionRecordAnswerRecordAnswers( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // QuestionRecordRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // AnswerRecordRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionRecordAnswerRecordAnswers entity, int offset) {
        // Refills an existing instance; NULL columns overwrite earlier values with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setQuestionRecordRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAnswerRecordRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuestionRecordAnswerRecordAnswers entity, long rowId) {
        // Stores the rowid SQLite assigned, so the new link row can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionRecordAnswerRecordAnswers entity) {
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
        // Returning true tells the base class that instances may be modified in place, as
        // updateKeyAfterInsert does with the id.
        return true;
    }
    
    /** Internal query to resolve the "answers" to-many relationship of QuestionRecord. */
    public List<QuestionRecordAnswerRecordAnswers> _queryQuestionRecord_Answers(Long QuestionRecordRefId) {
        // The lock lets only one thread build and store the cached query; later calls find it
        // non-null and skip building.
        synchronized (this) {
            if (questionRecord_AnswersQuery == null) {
                QueryBuilder<QuestionRecordAnswerRecordAnswers> queryBuilder = queryBuilder();
                // The condition's value is supplied as parameter 0 on every call, so one built
                // query serves every question id.
                queryBuilder.where(Properties.QuestionRecordRefId.eq(null));
                // Raw ORDER BY that names the builder's table alias T, so rows come back by
                // ascending SORT_ORDER. SQLite treats NULL as smaller than any value, so rows
                // without a sort order come first.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                questionRecord_AnswersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting the
        // parameter here cannot change the value another thread is using.
        Query<QuestionRecordAnswerRecordAnswers> query = questionRecord_AnswersQuery.forCurrentThread();
        query.setParameter(0, QuestionRecordRefId);
        // list() runs the query and returns all matching rows; an id that matches nothing gives an
        // empty list.
        return query.list();
    }

    /** Internal query to resolve the "questionRecordAnswerRecordAnswersList" to-many relationship of AnswerRecord. */
    public List<QuestionRecordAnswerRecordAnswers> _queryAnswerRecord_QuestionRecordAnswerRecordAnswersList(Long AnswerRecordRefId) {
        synchronized (this) {
            if (answerRecord_QuestionRecordAnswerRecordAnswersListQuery == null) {
                QueryBuilder<QuestionRecordAnswerRecordAnswers> queryBuilder = queryBuilder();
                // Same pattern keyed on AnswerRecordRefId, but with no ORDER BY, so the query does
                // not fix the order of the returned rows.
                queryBuilder.where(Properties.AnswerRecordRefId.eq(null));
                answerRecord_QuestionRecordAnswerRecordAnswersListQuery = queryBuilder.build();
            }
        }
        Query<QuestionRecordAnswerRecordAnswers> query = answerRecord_QuestionRecordAnswerRecordAnswersListQuery.forCurrentThread();
        query.setParameter(0, AnswerRecordRefId);
        return query.list();
    }

}
