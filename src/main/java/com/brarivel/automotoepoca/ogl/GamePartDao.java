/*
 * Maps GamePart objects to and from rows of the SQLite table GAME_PART on top of greenDAO's
 * AbstractDao, which calls the bind, read and key methods here when it inserts, updates, loads or
 * refreshes. Each column's position is set once by the ordinal in Properties, and createTable's
 * column order, bindValues' parameter indices (ordinal + 1) and readEntity's cursor offsets
 * (offset + ordinal) must all agree with it. Booleans are stored as INTEGER 0/1 and the Date as
 * epoch milliseconds, and a null field is left unbound so the column holds NULL, which reads back
 * as null. The DaoSession passed to the two-argument constructor is handed to every entity this
 * DAO attaches.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "GAME_PART".
*/
public class GamePartDao extends AbstractDao<GamePart, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "GAME_PART";

    /**
     * Properties of entity GamePart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads this column at offset +
         * ordinal and bindValues binds it at index ordinal + 1. Id is the primary key and maps to
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property State = new Property(1, Long.class, "state", false, "STATE");
        public final static Property AnswerPoint = new Property(2, Long.class, "answerPoint", false, "ANSWER_POINT");
        public final static Property AnswerTime = new Property(3, Long.class, "answerTime", false, "ANSWER_TIME");
        /**
         * Stored as INTEGER: true is written as 1, false as 0.
         */
        public final static Property RandomResponse = new Property(4, Boolean.class, "randomResponse", false, "RANDOM_RESPONSE");
        public final static Property RankingIOSIdentifier = new Property(5, String.class, "rankingIOSIdentifier", false, "RANKING_IOSIDENTIFIER");
        public final static Property Workflowfired = new Property(6, Boolean.class, "workflowfired", false, "WORKFLOWFIRED");
        /**
         * Stored as INTEGER holding Date.getTime() milliseconds.
         */
        public final static Property GameDate = new Property(7, java.util.Date.class, "gameDate", false, "GAME_DATE");
        public final static Property GameType = new Property(8, String.class, "gameType", false, "GAME_TYPE");
        public final static Property RankingAndroidIdentifier = new Property(9, String.class, "rankingAndroidIdentifier", false, "RANKING_ANDROID_IDENTIFIER");
        public final static Property MyOrder = new Property(10, Long.class, "myOrder", false, "MY_ORDER");
        public final static Property QuestionsSortedRandomlyNumber = new Property(11, Long.class, "questionsSortedRandomlyNumber", false, "QUESTIONS_SORTED_RANDOMLY_NUMBER");
        public final static Property AbstractText = new Property(12, String.class, "abstractText", false, "ABSTRACT_TEXT");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;


    /**
     * No session is kept, so entities attached by this DAO get a null session.
     */
    public GamePartDao(DaoConfig config) {
        super(config);
    }
    
    public GamePartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table, instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals. _id INTEGER PRIMARY KEY makes it
        // the SQLite rowid, so a row inserted with a NULL id gets a new rowid, which
        // updateKeyAfterInsert copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'GAME_PART' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'STATE' INTEGER," + // 1: state
                "'ANSWER_POINT' INTEGER," + // 2: answerPoint
                "'ANSWER_TIME' INTEGER," + // 3: answerTime
                "'RANDOM_RESPONSE' INTEGER," + // 4: randomResponse
                "'RANKING_IOSIDENTIFIER' TEXT," + // 5: rankingIOSIdentifier
                "'WORKFLOWFIRED' INTEGER," + // 6: workflowfired
                "'GAME_DATE' INTEGER," + // 7: gameDate
                "'GAME_TYPE' TEXT," + // 8: gameType
                "'RANKING_ANDROID_IDENTIFIER' TEXT," + // 9: rankingAndroidIdentifier
                "'MY_ORDER' INTEGER," + // 10: myOrder
                "'QUESTIONS_SORTED_RANDOMLY_NUMBER' INTEGER," + // 11: questionsSortedRandomlyNumber
                "'ABSTRACT_TEXT' TEXT);"); // 12: abstractText
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GamePart entity) {
        // The statement may be reused, so every parameter is reset to NULL first; each null field
        // below relies on this to store NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // Parameter indices start at 1, one above the ordinal: id (ordinal 0) binds at 1, state at
        // 2, and so on up to abstractText at 13. A null id leaves _id NULL so SQLite assigns the
        // rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long state = entity.getState();
        if (state != null) {
            stmt.bindLong(2, state);
        }
 
        Long answerPoint = entity.getAnswerPoint();
        if (answerPoint != null) {
            stmt.bindLong(3, answerPoint);
        }
 
        Long answerTime = entity.getAnswerTime();
        if (answerTime != null) {
            stmt.bindLong(4, answerTime);
        }
 
        Boolean randomResponse = entity.getRandomResponse();
        if (randomResponse != null) {
            // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(5, randomResponse ? 1l: 0l);
        }
 
        String rankingIOSIdentifier = entity.getRankingIOSIdentifier();
        if (rankingIOSIdentifier != null) {
            stmt.bindString(6, rankingIOSIdentifier);
        }
 
        Boolean workflowfired = entity.getWorkflowfired();
        if (workflowfired != null) {
            stmt.bindLong(7, workflowfired ? 1l: 0l);
        }
 
        java.util.Date gameDate = entity.getGameDate();
        if (gameDate != null) {
            // Bound as milliseconds since the epoch, for example a Date of 1500 ms after the epoch
            // stores 1500.
            stmt.bindLong(8, gameDate.getTime());
        }
 
        String gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindString(9, gameType);
        }
 
        String rankingAndroidIdentifier = entity.getRankingAndroidIdentifier();
        if (rankingAndroidIdentifier != null) {
            stmt.bindString(10, rankingAndroidIdentifier);
        }
 
        Long myOrder = entity.getMyOrder();
        if (myOrder != null) {
            stmt.bindLong(11, myOrder);
        }
 
        Long questionsSortedRandomlyNumber = entity.getQuestionsSortedRandomlyNumber();
        if (questionsSortedRandomlyNumber != null) {
            stmt.bindLong(12, questionsSortedRandomlyNumber);
        }
 
        String abstractText = entity.getAbstractText();
        if (abstractText != null) {
            stmt.bindString(13, abstractText);
        }
    }

    /**
     * Runs the base attach first, then gives the entity the session so it can work with the
     * database by itself.
     */
    @Override
    protected void attachEntity(GamePart entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where they start in the cursor,
        // so with offset 4 the id is read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GamePart readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset + 0 to offset + 12 in ordinal order, and the
        // constructor arguments must keep that order. A NULL column becomes null. Flags are read
        // with getShort and compared with 0, and the date is rebuilt from its millisecond value.
        GamePart entity = new GamePart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // state
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // answerPoint
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // answerTime
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // randomResponse
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rankingIOSIdentifier
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // workflowfired
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // gameDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gameType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // rankingAndroidIdentifier
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // myOrder
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // questionsSortedRandomlyNumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // abstractText
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GamePart entity, int offset) {
        // Overwrites every field of an existing instance in place, NULL columns included, so
        // fields not in the row don't keep their old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setState(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAnswerPoint(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAnswerTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRandomResponse(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setRankingIOSIdentifier(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWorkflowfired(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setGameDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setGameType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRankingAndroidIdentifier(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMyOrder(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setQuestionsSortedRandomlyNumber(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setAbstractText(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GamePart entity, long rowId) {
        // rowId is the SQLite row id of the insert, so with the _id column it equals the new key;
        // storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GamePart entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao run update operations on this entity.
        return true;
    }
}
