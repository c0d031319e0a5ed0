/*
 * Maps PolicyText entities to the POLICY_TEXT SQLite table for greenDAO's AbstractDao. Properties,
 * createTable, bindValues and both readEntity methods rely on one fixed column order: id first,
 * the user-must-accept flag ninth. Adding or moving a column therefore means changing all of them
 * together. Writes go through bindValues and reads through readKey and readEntity; after an insert
 * the generated row id is copied back into the entity, and loaded entities are attached to this
 * DAO's session.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "POLICY_TEXT".
*/
public class PolicyTextDao extends AbstractDao<PolicyText, Long> {

    public static final String TABLENAME = "POLICY_TEXT";

    /**
     * Properties of entity PolicyText.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor column index used by the readers (offset plus ordinal) and is
         * one less than the 1-based parameter index used in bindValues; only Id is flagged as
         * primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PolicyTextInfoPartPolicyType = new Property(1, String.class, "policyTextInfoPartPolicyType", false, "POLICY_TEXT_INFO_PART_POLICY_TYPE");
        public final static Property AutoroutePartDisplayAlias = new Property(2, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property TitlePartTitle = new Property(3, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property BodyPartText = new Property(4, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property ContentType = new Property(5, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property PolicyTextInfoPartPriority = new Property(6, Long.class, "policyTextInfoPartPriority", false, "POLICY_TEXT_INFO_PART_PRIORITY");
        public final static Property BodyPartFormat = new Property(7, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        public final static Property PolicyTextInfoPartUserHaveToAccept = new Property(8, Boolean.class, "policyTextInfoPartUserHaveToAccept", false, "POLICY_TEXT_INFO_PART_USER_HAVE_TO_ACCEPT");
    };

    /**
     * Null when built with the single-argument constructor; in that case attachEntity hands
     * entities a null session and they stay detached.
     */
    private DaoSession daoSession;


    public PolicyTextDao(DaoConfig config) {
        super(config);
    }
    
    public PolicyTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, which is why
        // updateKeyAfterInsert can use the insert's row id as the entity id. The flag column is
        // INTEGER because the Boolean is stored as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "'POLICY_TEXT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'POLICY_TEXT_INFO_PART_POLICY_TYPE' TEXT," + // 1: policyTextInfoPartPolicyType
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 2: autoroutePartDisplayAlias
                "'TITLE_PART_TITLE' TEXT," + // 3: titlePartTitle
                "'BODY_PART_TEXT' TEXT," + // 4: bodyPartText
                "'CONTENT_TYPE' TEXT," + // 5: contentType
                "'POLICY_TEXT_INFO_PART_PRIORITY' INTEGER," + // 6: policyTextInfoPartPriority
                "'BODY_PART_FORMAT' TEXT," + // 7: bodyPartFormat
                "'POLICY_TEXT_INFO_PART_USER_HAVE_TO_ACCEPT' INTEGER);"); // 8: policyTextInfoPartUserHaveToAccept
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POLICY_TEXT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PolicyText entity) {
        // A null field is simply skipped below. Clearing first makes a skipped parameter NULL
        // rather than leaving a value from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String policyTextInfoPartPolicyType = entity.getPolicyTextInfoPartPolicyType();
        if (policyTextInfoPartPolicyType != null) {
            stmt.bindString(2, policyTextInfoPartPolicyType);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(3, autoroutePartDisplayAlias);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(4, titlePartTitle);
        }
 
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
            stmt.bindString(5, bodyPartText);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(6, contentType);
        }
 
        Long policyTextInfoPartPriority = entity.getPolicyTextInfoPartPriority();
        if (policyTextInfoPartPriority != null) {
            stmt.bindLong(7, policyTextInfoPartPriority);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(8, bodyPartFormat);
        }
 
        Boolean policyTextInfoPartUserHaveToAccept = entity.getPolicyTextInfoPartUserHaveToAccept();
        if (policyTextInfoPartUserHaveToAccept != null) {
            // true binds 1 and false binds 0; the readers turn any non-zero stored value back into
            // true, while NULL stays null.
            stmt.bindLong(9, policyTextInfoPartUserHaveToAccept ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(PolicyText entity) {
        super.attachEntity(entity);
        // The base class attaches the entity first, then PolicyText receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so its columns can follow
        // another table's columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PolicyText readEntity(Cursor cursor, int offset) {
        // The argument order must match both the PolicyText constructor and the column order. Each
        // column is checked with isNull, so SQL NULL becomes a null field rather than 0 or false.
        // With offset 2, for example, the id comes from column 2 and bodyPartText from column 6.
        PolicyText entity = new PolicyText( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // policyTextInfoPartPolicyType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoroutePartDisplayAlias
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titlePartTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bodyPartText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentType
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // policyTextInfoPartPriority
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bodyPartFormat
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // policyTextInfoPartUserHaveToAccept
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PolicyText entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the overload that
        // constructs one; keep the two in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPolicyTextInfoPartPolicyType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitlePartTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBodyPartText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPolicyTextInfoPartPriority(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setBodyPartFormat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPolicyTextInfoPartUserHaveToAccept(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PolicyText entity, long rowId) {
        // Copies the generated row id back, so the caller's entity carries its key after an
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PolicyText entity) {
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
        return true;
    }
    
}
