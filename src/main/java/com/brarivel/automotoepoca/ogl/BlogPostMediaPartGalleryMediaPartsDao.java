/*
 * Maps BlogPostMediaPartGalleryMediaParts rows, each with a sort order, a blog post reference id
 * and a media part reference id, to the BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS table through
 * AbstractDao. bindValues sends the fields as statement parameters 1 to 4, readKey and readEntity
 * rebuild them from cursor columns offset+0 to offset+3, and updateKeyAfterInsert puts the new row
 * id on the entity. Two list methods fetch the rows for one blog post id, in SORT_ORDER order, or
 * for one media part id. Each builds its query on first use, caches it for all threads, and runs a
 * thread-owned copy with the id bound.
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
 * DAO for table "BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class BlogPostMediaPartGalleryMediaPartsDao extends AbstractDao<BlogPostMediaPartGalleryMediaParts, Long> {

    /**
     * The same name is written out again in createTable and dropTable, so renaming the table means
     * changing all of them.
     */
    public static final String TABLENAME = "BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity BlogPostMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal fixes both the cursor column (offset plus ordinal) and the statement
         * parameter (ordinal plus one).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property BlogPostRefId = new Property(2, Long.class, "BlogPostRefId", false, "BLOG_POST_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Queries behind the two list methods, built on first use and then kept for the life of this
     * DAO.
     */
    private Query<BlogPostMediaPartGalleryMediaParts> blogPost_GalleryMediaPartsQuery;
    private Query<BlogPostMediaPartGalleryMediaParts> mediaPart_BlogPostMediaPartGalleryMediaPartsListQuery;

    public BlogPostMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public BlogPostMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true an existing table is left untouched; otherwise SQLite fails if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY it is the SQLite row id and gets a value even when
        // none is bound.
        db.execSQL("CREATE TABLE " + constraint + "'BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'BLOG_POST_REF_ID' INTEGER," + // 2: BlogPostRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BlogPostMediaPartGalleryMediaParts entity) {
        // Bindings from the previous row are cleared, so a null field below ends up as NULL rather
        // than an older value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is bound as a long; a null one leaves SORT_ORDER NULL.
            stmt.bindLong(2, SortOrder);
        }
 
        Long BlogPostRefId = entity.getBlogPostRefId();
        if (BlogPostRefId != null) {
            stmt.bindLong(3, BlogPostRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(BlogPostMediaPartGalleryMediaParts entity) {
        // The base class registers the entity first, then the session is handed over; it is null
        // if this DAO was made from the config alone.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, which start at offset in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BlogPostMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        // Fields are read in ordinal order, and a NULL column becomes a null field, not 0.
        BlogPostMediaPartGalleryMediaParts entity = new BlogPostMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // BlogPostRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlogPostMediaPartGalleryMediaParts entity, int offset) {
        // All four fields are reassigned from the row, nulls too, so nothing from the object's
        // earlier state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBlogPostRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BlogPostMediaPartGalleryMediaParts entity, long rowId) {
        // Copies the id SQLite assigned to the new row onto the entity, after which getKey returns
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BlogPostMediaPartGalleryMediaParts entity) {
        // Both a null entity and one never inserted give back null.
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
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of BlogPost. */
    public List<BlogPostMediaPartGalleryMediaParts> _queryBlogPost_GalleryMediaParts(Long BlogPostRefId) {
        // The lock stops two threads from building the cached query at the same moment; after the
        // first build the null check is skipped past.
        synchronized (this) {
            if (blogPost_GalleryMediaPartsQuery == null) {
                QueryBuilder<BlogPostMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the blog post id is bound on each call
                // below.
                queryBuilder.where(Properties.BlogPostRefId.eq(null));
                // T is this table's alias in the built query; rows come out as sort order 1, 2, 3,
                // with NULL sort orders first under SQLite rules.
                queryBuilder.orderRaw("T.'SORT_ORDER' ASC");
                blogPost_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands each thread its own copy, so concurrent callers cannot overwrite
        // each other's blog post id.
        Query<BlogPostMediaPartGalleryMediaParts> query = blogPost_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, BlogPostRefId);
        return query.list();
    }

    /** Internal query to resolve the "blogPostMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<BlogPostMediaPartGalleryMediaParts> _queryMediaPart_BlogPostMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_BlogPostMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<BlogPostMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // This relation filters by media part id only and sets no order, so rows arrive in
                // SQLite's order.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_BlogPostMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<BlogPostMediaPartGalleryMediaParts> query = mediaPart_BlogPostMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        // Binds the media part id into the placeholder, then all matching rows are loaded into the
        // returned list.
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}
