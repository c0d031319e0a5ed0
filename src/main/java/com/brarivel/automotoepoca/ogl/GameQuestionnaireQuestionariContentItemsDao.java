/*
 * Maps rows of a table of four integer columns to GameQuestionnaireQuestionariContentItems objects
 * through greenDAO's AbstractDao base class. createTable and dropTable manage the schema,
 * bindValues writes an entity into an insert or update statement, and readKey and the two
 * readEntity methods turn cursor rows back into objects. Column position is the contract they
 * share: the Properties ordinal, the CREATE TABLE order, the bind index minus one and the cursor
 * offset all use the same numbering, so a column must move in all of them together. Two lookup
 * methods build a query on first use and cache it, then select rows by GAME_REF_ID (sorted by
 * SORT_ORDER) or by QUESTIONNAIRE_REF_ID.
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
 * DAO for table "GAME_QUESTIONNAIRE_QUESTIONARI_CONTENT_ITEMS".
*/
public class GameQuestionnaireQuestionariContentItemsDao extends AbstractDao<GameQuestionnaireQuestionariContentItems, Long> {

    public static final String TABLENAME = "GAME_QUESTIONNAIRE_QUESTIONARI_CONTENT_ITEMS";

    /**
     * Properties of entity GameQuestionnaireQuestionariContentItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only column flagged as primary key; readKey and updateKeyAfterInsert
         * both rely on the key sitting at this position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property GameRefId = new Property(2, Long.class, "GameRefId", false, "GAME_REF_ID");
        public final static Property QuestionnaireRefId = new Property(3, Long.class, "QuestionnaireRefId", false, "QUESTIONNAIRE_REF_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to every entity.
     */
    private DaoSession daoSession;

    /**
     * Built on first use inside _queryGame_QuestionariContentItems and reused after that; the
     * second field serves the questionnaire lookup the same way.
     */
    private Query<GameQuestionnaireQuestionariContentItems> game_QuestionariContentItemsQuery;
    private Query<GameQuestionnaireQuestionariContentItems> questionnaire_GameQuestionnaireQuestionariContentItemsListQuery;

    public GameQuestionnaireQuestionariContentItemsDao(DaoConfig config) {
        super(config);
    }
    
    public GameQuestionnaireQuestionariContentItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declared as INTEGER PRIMARY KEY, '_id' is SQLite's rowid, so an insert with a null id
        // gets a fresh number that updateKeyAfterInsert copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'GAME_QUESTIONNAIRE_QUESTIONARI_CONTENT_ITEMS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'GAME_REF_ID' INTEGER," + // 2: GameRefId
                "'QUESTIONNAIRE_REF_ID' INTEGER);"); // 3: QuestionnaireRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_QUESTIONNAIRE_QUESTIONARI_CONTENT_ITEMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GameQuestionnaireQuestionariContentItems entity) {
        // The statement is reused, so it is reset first: a null field is skipped below, and
        // without the reset it would keep the previous entity's value instead of becoming SQL
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // Bind indexes are one-based, so ordinal 1 (SortOrder) goes to index 2; the Integer is
            // unboxed and widened to long for bindLong.
            stmt.bindLong(2, SortOrder);
        }
 
        Long GameRefId = entity.getGameRefId();
        if (GameRefId != null) {
            stmt.bindLong(3, GameRefId);
        }
 
        Long QuestionnaireRefId = entity.getQuestionnaireRefId();
        if (QuestionnaireRefId != null) {
            stmt.bindLong(4, QuestionnaireRefId);
        }
    }

    @Override
    protected void attachEntity(GameQuestionnaireQuestionariContentItems entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 4 the key is read
        // from column 4 and SortOrder from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameQuestionnaireQuestionariContentItems readEntity(Cursor cursor, int offset) {
        GameQuestionnaireQuestionariContentItems entity = new GameQuestionnaireQuestionariContentItems( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // GameRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // QuestionnaireRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameQuestionnaireQuestionariContentItems entity, int offset) {
        // Overwrites every field of an existing instance in place instead of building a new
        // object, and sets a field to null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGameRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuestionnaireRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GameQuestionnaireQuestionariContentItems entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 12 leaves
        // entity.getId() equal to 12 and returns 12 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameQuestionnaireQuestionariContentItems entity) {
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
    
    /** Internal query to resolve the "questionariContentItems" to-many relationship of Game. */
    public List<GameQuestionnaireQuestionariContentItems> _queryGame_QuestionariContentItems(Long GameRefId) {
        // Locking the DAO ensures only one thread builds the cached query. The parameter is set
        // after the lock, on the per-thread copy from forCurrentThread, so callers never share
        // parameter state.
        synchronized (this) {
            if (game_QuestionariContentItemsQuery == null) {
                QueryBuilder<GameQuestionnaireQuestionariContentItems> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real GameRefId is supplied by
                // setParameter on each call.
                queryBuilder.where(Properties.GameRefId.eq(null));
                // T is the alias the query builder gives this table; results come back in
                // ascending SORT_ORDER.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                game_QuestionariContentItemsQuery = queryBuilder.build();
            }
        }
        Query<GameQuestionnaireQuestionariContentItems> query = game_QuestionariContentItemsQuery.forCurrentThread();
        query.setParameter(0, GameRefId);
        return query.list();
    }

    /** Internal query to resolve the "gameQuestionnaireQuestionariContentItemsList" to-many relationship of Questionnaire. */
    public List<GameQuestionnaireQuestionariContentItems> _queryQuestionnaire_GameQuestionnaireQuestionariContentItemsList(Long QuestionnaireRefId) {
        synchronized (this) {
            if (questionnaire_GameQuestionnaireQuestionariContentItemsListQuery == null) {
                QueryBuilder<GameQuestionnaireQuestionariContentItems> queryBuilder = queryBuilder();
                // Unlike the game lookup, no ordering is added here, so row order is whatever
                // SQLite returns.
                queryBuilder.where(Properties.QuestionnaireRefId.eq(null));
                questionnaire_GameQuestionnaireQuestionariContentItemsListQuery = queryBuilder.build();
            }
        }
        Query<GameQuestionnaireQuestionariContentItems> query = questionnaire_GameQuestionnaireQuestionariContentItemsListQuery.forCurrentThread();
        query.setParameter(0, QuestionnaireRefId);
        return query.list();
    }

}
