/*
 * Maps BlogPost entities to rows of the SQLite table BLOG_POST through greenDAO's AbstractDao.
 * Properties gives each column an ordinal and a name, and createTable and dropTable manage the
 * schema. bindValues writes an entity into a prepared statement, and the two readEntity methods
 * and readKey read it back from a cursor. One column order is shared by all of them: the Property
 * ordinal, its place in CREATE TABLE, the cursor offset and the bind position (ordinal + 1) must
 * stay aligned, so adding or moving a column means editing every one. Booleans are stored as
 * INTEGER 1/0 and the Date as epoch milliseconds, and the session given to the constructor is
 * handed to each attached entity.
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
 * DAO for table BLOG_POST.
*/
public class BlogPostDao extends AbstractDao<BlogPost, Long> {

    /**
     * The SQL in createTable and dropTable spells 'BLOG_POST' literally instead of reading this
     * constant, so the two must be changed together.
     */
    public static final String TABLENAME = "BLOG_POST";

    /**
     * Properties of entity BlogPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is the cursor offset used in
         * readEntity and one less than the bind position in bindValues. The true flag marks this
         * as the primary key, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BlogPostPartCreator = new Property(1, String.class, "blogPostPartCreator", false, "BLOG_POST_PART_CREATOR");
        public final static Property TagsPartCurrentTags = new Property(2, String.class, "tagsPartCurrentTags", false, "TAGS_PART_CURRENT_TAGS");
        public final static Property BlogPostPartTitle = new Property(3, String.class, "blogPostPartTitle", false, "BLOG_POST_PART_TITLE");
        public final static Property PublishLaterPartScheduledPublishUtc = new Property(4, String.class, "publishLaterPartScheduledPublishUtc", false, "PUBLISH_LATER_PART_SCHEDULED_PUBLISH_UTC");
        public final static Property BlogPostPartBlogPartDescription = new Property(5, String.class, "blogPostPartBlogPartDescription", false, "BLOG_POST_PART_BLOG_PART_DESCRIPTION");
        public final static Property BlogPostPartBlogPartName = new Property(6, String.class, "blogPostPartBlogPartName", false, "BLOG_POST_PART_BLOG_PART_NAME");
        public final static Property GalleryDisplayName = new Property(7, String.class, "galleryDisplayName", false, "GALLERY_DISPLAY_NAME");
        /**
         * Declared Boolean but kept in an INTEGER column: bindValues writes 1 or 0, and readEntity
         * turns any nonzero value back into true.
         */
        public final static Property BlogPostPartIsPublished = new Property(8, Boolean.class, "blogPostPartIsPublished", false, "BLOG_POST_PART_IS_PUBLISHED");
        public final static Property BodyPartFormat = new Property(9, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        /**
         * Declared Date but kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property BlogPostPartPublishedUtc = new Property(10, Date.class, "blogPostPartPublishedUtc", false, "BLOG_POST_PART_PUBLISHED_UTC");
        public final static Property AutoroutePartDisplayAlias = new Property(11, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property BlogPostPartHasPublished = new Property(12, Boolean.class, "blogPostPartHasPublished", false, "BLOG_POST_PART_HAS_PUBLISHED");
        public final static Property ContentType = new Property(13, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property BlogPostPartText = new Property(14, String.class, "blogPostPartText", false, "BLOG_POST_PART_TEXT");
        public final static Property BlogPostPartHasDraft = new Property(15, Boolean.class, "blogPostPartHasDraft", false, "BLOG_POST_PART_HAS_DRAFT");
        public final static Property BlogPostPartBlogPartFeedProxyUrl = new Property(16, String.class, "blogPostPartBlogPartFeedProxyUrl", false, "BLOG_POST_PART_BLOG_PART_FEED_PROXY_URL");
        public final static Property BlogPostPartBlogPartEnableCommentsFeed = new Property(17, Boolean.class, "blogPostPartBlogPartEnableCommentsFeed", false, "BLOG_POST_PART_BLOG_PART_ENABLE_COMMENTS_FEED");
        public final static Property BlogPostPartBlogPartIdentifier = new Property(18, Long.class, "blogPostPartBlogPartIdentifier", false, "BLOG_POST_PART_BLOG_PART_IDENTIFIER");
        public final static Property BodyPartText = new Property(19, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property TitlePartTitle = new Property(20, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property GalleryFirstMediaUrl = new Property(21, String.class, "galleryFirstMediaUrl", false, "GALLERY_FIRST_MEDIA_URL");
        public final static Property BlogPostPartBlogPartPostCount = new Property(22, Long.class, "blogPostPartBlogPartPostCount", false, "BLOG_POST_PART_BLOG_PART_POST_COUNT");
    };

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then gives
     * entities a null session.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attached entities get no session.
     */
    public BlogPostDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can pass it on to every entity this DAO loads or
     * inserts.
     */
    public BlogPostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS 'BLOG_POST'
        // (...)", which does nothing when the table is already there instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. Because '_id' is declared INTEGER
        // PRIMARY KEY, it is SQLite's rowid, so inserting a row with NULL there lets SQLite assign
        // the id.
        db.execSQL("CREATE TABLE " + constraint + "'BLOG_POST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BLOG_POST_PART_CREATOR' TEXT," + // 1: blogPostPartCreator
                "'TAGS_PART_CURRENT_TAGS' TEXT," + // 2: tagsPartCurrentTags
                "'BLOG_POST_PART_TITLE' TEXT," + // 3: blogPostPartTitle
                "'PUBLISH_LATER_PART_SCHEDULED_PUBLISH_UTC' TEXT," + // 4: publishLaterPartScheduledPublishUtc
                "'BLOG_POST_PART_BLOG_PART_DESCRIPTION' TEXT," + // 5: blogPostPartBlogPartDescription
                "'BLOG_POST_PART_BLOG_PART_NAME' TEXT," + // 6: blogPostPartBlogPartName
                "'GALLERY_DISPLAY_NAME' TEXT," + // 7: galleryDisplayName
                "'BLOG_POST_PART_IS_PUBLISHED' INTEGER," + // 8: blogPostPartIsPublished
                "'BODY_PART_FORMAT' TEXT," + // 9: bodyPartFormat
                "'BLOG_POST_PART_PUBLISHED_UTC' INTEGER," + // 10: blogPostPartPublishedUtc
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 11: autoroutePartDisplayAlias
                "'BLOG_POST_PART_HAS_PUBLISHED' INTEGER," + // 12: blogPostPartHasPublished
                "'CONTENT_TYPE' TEXT," + // 13: contentType
                "'BLOG_POST_PART_TEXT' TEXT," + // 14: blogPostPartText
                "'BLOG_POST_PART_HAS_DRAFT' INTEGER," + // 15: blogPostPartHasDraft
                "'BLOG_POST_PART_BLOG_PART_FEED_PROXY_URL' TEXT," + // 16: blogPostPartBlogPartFeedProxyUrl
                "'BLOG_POST_PART_BLOG_PART_ENABLE_COMMENTS_FEED' INTEGER," + // 17: blogPostPartBlogPartEnableCommentsFeed
                "'BLOG_POST_PART_BLOG_PART_IDENTIFIER' INTEGER," + // 18: blogPostPartBlogPartIdentifier
                "'BODY_PART_TEXT' TEXT," + // 19: bodyPartText
                "'TITLE_PART_TITLE' TEXT," + // 20: titlePartTitle
                "'GALLERY_FIRST_MEDIA_URL' TEXT," + // 21: galleryFirstMediaUrl
                "'BLOG_POST_PART_BLOG_PART_POST_COUNT' INTEGER);"); // 22: blogPostPartBlogPartPostCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of raising
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BLOG_POST'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BlogPost entity) {
        // The statement can be reused for several entities, and null fields below are simply not
        // bound. Clearing first makes those parameters NULL, where they would otherwise keep the
        // previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the row is inserted with NULL in _id and SQLite
        // assigns a new rowid, which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String blogPostPartCreator = entity.getBlogPostPartCreator();
        if (blogPostPartCreator != null) {
            stmt.bindString(2, blogPostPartCreator);
        }
 
        String tagsPartCurrentTags = entity.getTagsPartCurrentTags();
        if (tagsPartCurrentTags != null) {
            stmt.bindString(3, tagsPartCurrentTags);
        }
 
        String blogPostPartTitle = entity.getBlogPostPartTitle();
        if (blogPostPartTitle != null) {
            stmt.bindString(4, blogPostPartTitle);
        }
 
        String publishLaterPartScheduledPublishUtc = entity.getPublishLaterPartScheduledPublishUtc();
        if (publishLaterPartScheduledPublishUtc != null) {
            stmt.bindString(5, publishLaterPartScheduledPublishUtc);
        }
 
        String blogPostPartBlogPartDescription = entity.getBlogPostPartBlogPartDescription();
        if (blogPostPartBlogPartDescription != null) {
            stmt.bindString(6, blogPostPartBlogPartDescription);
        }
 
        String blogPostPartBlogPartName = entity.getBlogPostPartBlogPartName();
        if (blogPostPartBlogPartName != null) {
            stmt.bindString(7, blogPostPartBlogPartName);
        }
 
        String galleryDisplayName = entity.getGalleryDisplayName();
        if (galleryDisplayName != null) {
            stmt.bindString(8, galleryDisplayName);
        }
 
        Boolean blogPostPartIsPublished = entity.getBlogPostPartIsPublished();
        if (blogPostPartIsPublished != null) {
            // A Boolean becomes 1 for true and 0 for false. When it is null the parameter stays
            // unbound and the column is stored as NULL, so a three-state value survives the round
            // trip.
            stmt.bindLong(9, blogPostPartIsPublished ? 1L: 0L);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(10, bodyPartFormat);
        }
 
        Date blogPostPartPublishedUtc = entity.getBlogPostPartPublishedUtc();
        if (blogPostPartPublishedUtc != null) {
            // Stored as getTime() milliseconds. For example, new Date(1000) is stored as 1000 and
            // read back as new Date(1000), so the value comes back at millisecond precision.
            stmt.bindLong(11, blogPostPartPublishedUtc.getTime());
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(12, autoroutePartDisplayAlias);
        }
 
        Boolean blogPostPartHasPublished = entity.getBlogPostPartHasPublished();
        if (blogPostPartHasPublished != null) {
            stmt.bindLong(13, blogPostPartHasPublished ? 1L: 0L);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(14, contentType);
        }
 
        String blogPostPartText = entity.getBlogPostPartText();
        if (blogPostPartText != null) {
            stmt.bindString(15, blogPostPartText);
        }
 
        Boolean blogPostPartHasDraft = entity.getBlogPostPartHasDraft();
        if (blogPostPartHasDraft != null) {
            stmt.bindLong(16, blogPostPartHasDraft ? 1L: 0L);
        }
 
        String blogPostPartBlogPartFeedProxyUrl = entity.getBlogPostPartBlogPartFeedProxyUrl();
        if (blogPostPartBlogPartFeedProxyUrl != null) {
            stmt.bindString(17, blogPostPartBlogPartFeedProxyUrl);
        }
 
        Boolean blogPostPartBlogPartEnableCommentsFeed = entity.getBlogPostPartBlogPartEnableCommentsFeed();
        if (blogPostPartBlogPartEnableCommentsFeed != null) {
            stmt.bindLong(18, blogPostPartBlogPartEnableCommentsFeed ? 1L: 0L);
        }
 
        Long blogPostPartBlogPartIdentifier = entity.getBlogPostPartBlogPartIdentifier();
        if (blogPostPartBlogPartIdentifier != null) {
            stmt.bindLong(19, blogPostPartBlogPartIdentifier);
        }
 
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
            stmt.bindString(20, bodyPartText);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(21, titlePartTitle);
        }
 
        String galleryFirstMediaUrl = entity.getGalleryFirstMediaUrl();
        if (galleryFirstMediaUrl != null) {
            stmt.bindString(22, galleryFirstMediaUrl);
        }
 
        Long blogPostPartBlogPartPostCount = entity.getBlogPostPartBlogPartPostCount();
        if (blogPostPartBlogPartPostCount != null) {
            // Position 23 is ordinal 22 plus one. This is the last of the 23 columns.
            stmt.bindLong(23, blogPostPartBlogPartPostCount);
        }
    }

    @Override
    protected void attachEntity(BlogPost entity) {
        // The base class registers the entity first. The session is then set so that the entity
        // can resolve relations and run its own operations.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always at the cursor's first column for this entity (offset + 0). A NULL
        // there yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BlogPost readEntity(Cursor cursor, int offset) {
        // Builds a new BlogPost from 23 consecutive columns starting at offset, so the cursor may
        // hold other columns before this entity's block. Each NULL column becomes null; an INTEGER
        // boolean is true for any nonzero value (stored 1 gives true, 0 gives false), and the date
        // column is wrapped back into a Date.
        BlogPost entity = new BlogPost( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // blogPostPartCreator
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tagsPartCurrentTags
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // blogPostPartTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // publishLaterPartScheduledPublishUtc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // blogPostPartBlogPartDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // blogPostPartBlogPartName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // galleryDisplayName
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // blogPostPartIsPublished
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bodyPartFormat
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // blogPostPartPublishedUtc
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // autoroutePartDisplayAlias
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // blogPostPartHasPublished
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // contentType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // blogPostPartText
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // blogPostPartHasDraft
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // blogPostPartBlogPartFeedProxyUrl
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // blogPostPartBlogPartEnableCommentsFeed
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // blogPostPartBlogPartIdentifier
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bodyPartText
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // titlePartTitle
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // galleryFirstMediaUrl
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22) // blogPostPartBlogPartPostCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlogPost entity, int offset) {
        // Reads the same 23 columns in the same order as the constructor version, but overwrites
        // every field of an existing instance in place. NULL columns reset fields to null rather
        // than leaving their old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBlogPostPartCreator(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagsPartCurrentTags(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBlogPostPartTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPublishLaterPartScheduledPublishUtc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBlogPostPartBlogPartDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBlogPostPartBlogPartName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGalleryDisplayName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getShort(...) != 0 turns the stored 1/0 back into a Boolean, and the isNull check keeps
        // NULL as null.
        entity.setBlogPostPartIsPublished(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setBodyPartFormat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The stored milliseconds are turned back into a Date, matching the getTime() value
        // written in bindValues.
        entity.setBlogPostPartPublishedUtc(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBlogPostPartHasPublished(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setContentType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBlogPostPartText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBlogPostPartHasDraft(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setBlogPostPartBlogPartFeedProxyUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBlogPostPartBlogPartEnableCommentsFeed(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setBlogPostPartBlogPartIdentifier(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setBodyPartText(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTitlePartTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGalleryFirstMediaUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBlogPostPartBlogPartPostCount(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BlogPost entity, long rowId) {
        // The rowid SQLite returns for the new row is the _id value, since _id is an INTEGER
        // PRIMARY KEY. Writing it into the entity lets later updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BlogPost entity) {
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
        // Entities have a primary key, so the base class can update rows in place by that key.
        return true;
    }
    
}
