/*
 * Maps QuestionnairePart to the single-column QUESTIONNAIRE_PART table keyed by _id. The static
 * createTable and dropTable methods manage the schema. bindValues writes an entity into an insert
 * or update statement, while readKey and readEntity read it back from a cursor starting at a given
 * column offset. attachEntity hands the stored session to every entity the base class attaches,
 * which is what lets those entities resolve their questions and run delete, update and refresh.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTIONNAIRE_PART".
*/
public class QuestionnairePartDao extends AbstractDao<QuestionnairePart, Long> {

    public static final String TABLENAME = "QUESTIONNAIRE_PART";

    /**
     * Properties of entity QuestionnairePart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is both the column's position in createTable and its offset in readEntity; _id
         * is the row key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };

    /**
     * Stays null when the one-argument constructor is used, so entities attached through such a
     * DAO stay detached.
     */
    private DaoSession daoSession;


    public QuestionnairePartDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionnairePartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'QUESTIONNAIRE_PART' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTIONNAIRE_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionnairePart entity) {
        // Clears values left from the previous use of this statement. An unbound slot binds as
        // NULL, and SQLite assigns a fresh rowid when NULL goes into an INTEGER PRIMARY KEY, so a
        // null id on insert gets a generated key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected void attachEntity(QuestionnairePart entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, which lets the same
        // reader work on joined result sets.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionnairePart readEntity(Cursor cursor, int offset) {
        QuestionnairePart entity = new QuestionnairePart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionnairePart entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuestionnairePart entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY it is the rowid, so the value SQLite returns becomes
        // the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionnairePart entity) {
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
