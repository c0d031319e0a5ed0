/*
 * Stores link rows between a UserReport and a MediaPart in
 * USER_REPORT_MEDIA_PART_GALLERY_MEDIA_PARTS. Each row has its own Long key, an Integer sort
 * position and the two referenced ids, all nullable and kept in the column order of createTable.
 * One lookup returns a user report's links sorted by SORT_ORDER; the other returns a media part's
 * links with no ordering. Each lookup builds its query once inside a lock on the DAO, then binds
 * the id on a per-thread copy and lists the matches.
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
 * DAO for table "USER_REPORT_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class UserReportMediaPartGalleryMediaPartsDao extends AbstractDao<UserReportMediaPartGalleryMediaParts, Long> {

    public static final String TABLENAME = "USER_REPORT_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity UserReportMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Only the user-report lookup sorts by this value; the media-part lookup ignores it.
         */
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        /**
         * Holds a UserReport id; createTable declares no foreign key, so the referenced row need
         * not exist.
         */
        public final static Property UserReportRefId = new Property(2, Long.class, "UserReportRefId", false, "USER_REPORT_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Built lazily on first use and cached for the life of the DAO; the synchronized blocks guard
     * the check-and-build.
     */
    private Query<UserReportMediaPartGalleryMediaParts> userReport_GalleryMediaPartsQuery;
    private Query<UserReportMediaPartGalleryMediaParts> mediaPart_UserReportMediaPartGalleryMediaPartsListQuery;

    public UserReportMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public UserReportMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All four columns are plain INTEGER with no constraints beyond the key, so deleting a
        // referenced row leaves its links in this table.
        db.execSQL("CREATE TABLE " + constraint + "'USER_REPORT_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'USER_REPORT_REF_ID' INTEGER," + // 2: UserReportRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_REPORT_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserReportMediaPartGalleryMediaParts entity) {
        // Clearing the reused statement first makes each skipped null field bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer widens to long; ordinal 1 binds at slot 2.
            stmt.bindLong(2, SortOrder);
        }
 
        Long UserReportRefId = entity.getUserReportRefId();
        if (UserReportRefId != null) {
            stmt.bindLong(3, UserReportRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(UserReportMediaPartGalleryMediaParts entity) {
        super.attachEntity(entity);
        // Passes on this DAO's session, which is null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserReportMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset, mapping each NULL to null; SortOrder uses getInt
        // to match its Integer field.
        UserReportMediaPartGalleryMediaParts entity = new UserReportMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // UserReportRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserReportMediaPartGalleryMediaParts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserReportRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserReportMediaPartGalleryMediaParts entity, long rowId) {
        // The insert's row id becomes the key, since _id is SQLite's row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserReportMediaPartGalleryMediaParts entity) {
        // Gives null for a null entity rather than throwing.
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
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of UserReport. */
    public List<UserReportMediaPartGalleryMediaParts> _queryUserReport_GalleryMediaParts(Long UserReportRefId) {
        // The lock only covers building the query once, so concurrent first calls cannot each
        // create one.
        synchronized (this) {
            if (userReport_GalleryMediaPartsQuery == null) {
                QueryBuilder<UserReportMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // eq(null) reserves parameter index 0, which setParameter fills with the caller's
                // id on every call.
                queryBuilder.where(Properties.UserReportRefId.eq(null));
                // T is the alias QueryBuilder uses for this table; links come back in ascending
                // SORT_ORDER, for example 2, 0, 1 are returned as 0, 1, 2.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                userReport_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so setting the parameter here cannot change a
        // query running on another thread.
        Query<UserReportMediaPartGalleryMediaParts> query = userReport_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, UserReportRefId);
        // Returns all matches at once, or an empty list when none match.
        return query.list();
    }

    /** Internal query to resolve the "userReportMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<UserReportMediaPartGalleryMediaParts> _queryMediaPart_UserReportMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_UserReportMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<UserReportMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // No order clause is added here, so the order of the returned links is not fixed
                // by this query.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_UserReportMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<UserReportMediaPartGalleryMediaParts> query = mediaPart_UserReportMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
