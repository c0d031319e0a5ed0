/*
 * Holds one blog post's content fields as a greenDAO entity and exposes them through plain getters
 * and setters. The DAO layer attaches a session through __setDaoSession, which stores the session
 * and picks this entity's own DAO from it. That session is needed for the lazy gallery media query
 * and for the delete, update and refresh calls, which all throw DaoException while it is missing.
 * The gallery list is cached after its first load, and the cache is cleared only by
 * resetGalleryMediaParts.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.classes.ContentItemWithGalleryDefault;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class BlogPost extends ContentItemWithGalleryDefault implements ContentItemWithDescription {

    /**
     * The key passed to the gallery media query in getGalleryMediaParts, so child rows are matched
     * against whatever id the entity holds when the list is first loaded.
     */
    private Long id;
    private String blogPostPartCreator;
    private String tagsPartCurrentTags;
    private String blogPostPartTitle;
    private String publishLaterPartScheduledPublishUtc;
    private String blogPostPartBlogPartDescription;
    private String blogPostPartBlogPartName;
    private String galleryDisplayName;
    private Boolean blogPostPartIsPublished;
    private String bodyPartFormat;
    /**
     * This is the only date-typed timestamp; the scheduled publish time above is kept as a String,
     * and nothing here converts between the two.
     */
    private java.util.Date blogPostPartPublishedUtc;
    private String autoroutePartDisplayAlias;
    private Boolean blogPostPartHasPublished;
    private String contentType;
    private String blogPostPartText;
    private Boolean blogPostPartHasDraft;
    private String blogPostPartBlogPartFeedProxyUrl;
    private Boolean blogPostPartBlogPartEnableCommentsFeed;
    private Long blogPostPartBlogPartIdentifier;
    private String bodyPartText;
    private String titlePartTitle;
    private String galleryFirstMediaUrl;
    private Long blogPostPartBlogPartPostCount;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BlogPostDao myDao;

    /**
     * Lazily loaded cache of the to-many relation: null means not loaded yet, and any non-null
     * list, even an empty one, is returned as is without a new query.
     */
    private List<BlogPostMediaPartGalleryMediaParts> galleryMediaParts;

    /**
     * Leaves every field null, including the session, so the relation and active-entity methods
     * throw until __setDaoSession is called.
     */
    public BlogPost() {
    }

    /**
     * Sets only the key; all content columns stay null and the entity is still detached.
     */
    public BlogPost(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and many share type String, so swapping two of them still compiles
     * but stores values in the wrong fields. The session and the gallery cache are not set here.
     */
    public BlogPost(Long id, String blogPostPartCreator, String tagsPartCurrentTags, String blogPostPartTitle, String publishLaterPartScheduledPublishUtc, String blogPostPartBlogPartDescription, String blogPostPartBlogPartName, String galleryDisplayName, Boolean blogPostPartIsPublished, String bodyPartFormat, java.util.Date blogPostPartPublishedUtc, String autoroutePartDisplayAlias, Boolean blogPostPartHasPublished, String contentType, String blogPostPartText, Boolean blogPostPartHasDraft, String blogPostPartBlogPartFeedProxyUrl, Boolean blogPostPartBlogPartEnableCommentsFeed, Long blogPostPartBlogPartIdentifier, String bodyPartText, String titlePartTitle, String galleryFirstMediaUrl, Long blogPostPartBlogPartPostCount) {
        this.id = id;
        this.blogPostPartCreator = blogPostPartCreator;
        this.tagsPartCurrentTags = tagsPartCurrentTags;
        this.blogPostPartTitle = blogPostPartTitle;
        this.publishLaterPartScheduledPublishUtc = publishLaterPartScheduledPublishUtc;
        this.blogPostPartBlogPartDescription = blogPostPartBlogPartDescription;
        this.blogPostPartBlogPartName = blogPostPartBlogPartName;
        this.galleryDisplayName = galleryDisplayName;
        this.blogPostPartIsPublished = blogPostPartIsPublished;
        this.bodyPartFormat = bodyPartFormat;
        this.blogPostPartPublishedUtc = blogPostPartPublishedUtc;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.blogPostPartHasPublished = blogPostPartHasPublished;
        this.contentType = contentType;
        this.blogPostPartText = blogPostPartText;
        this.blogPostPartHasDraft = blogPostPartHasDraft;
        this.blogPostPartBlogPartFeedProxyUrl = blogPostPartBlogPartFeedProxyUrl;
        this.blogPostPartBlogPartEnableCommentsFeed = blogPostPartBlogPartEnableCommentsFeed;
        this.blogPostPartBlogPartIdentifier = blogPostPartBlogPartIdentifier;
        this.bodyPartText = bodyPartText;
        this.titlePartTitle = titlePartTitle;
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
        this.blogPostPartBlogPartPostCount = blogPostPartBlogPartPostCount;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh
        // throw. getGalleryMediaParts throws only if its list was not already cached.
        myDao = daoSession != null ? daoSession.getBlogPostDao() : null;
    }

    /**
     * Returns the boxed key as stored, which may be null.
     */
    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBlogPostPartCreator() {
        return blogPostPartCreator;
    }

    public void setBlogPostPartCreator(String blogPostPartCreator) {
        this.blogPostPartCreator = blogPostPartCreator;
    }

    public String getTagsPartCurrentTags() {
        return tagsPartCurrentTags;
    }

    public void setTagsPartCurrentTags(String tagsPartCurrentTags) {
        this.tagsPartCurrentTags = tagsPartCurrentTags;
    }

    public String getBlogPostPartTitle() {
        return blogPostPartTitle;
    }

    public void setBlogPostPartTitle(String blogPostPartTitle) {
        this.blogPostPartTitle = blogPostPartTitle;
    }

    public String getPublishLaterPartScheduledPublishUtc() {
        return publishLaterPartScheduledPublishUtc;
    }

    public void setPublishLaterPartScheduledPublishUtc(String publishLaterPartScheduledPublishUtc) {
        this.publishLaterPartScheduledPublishUtc = publishLaterPartScheduledPublishUtc;
    }

    public String getBlogPostPartBlogPartDescription() {
        return blogPostPartBlogPartDescription;
    }

    public void setBlogPostPartBlogPartDescription(String blogPostPartBlogPartDescription) {
        this.blogPostPartBlogPartDescription = blogPostPartBlogPartDescription;
    }

    public String getBlogPostPartBlogPartName() {
        return blogPostPartBlogPartName;
    }

    public void setBlogPostPartBlogPartName(String blogPostPartBlogPartName) {
        this.blogPostPartBlogPartName = blogPostPartBlogPartName;
    }

    public String getGalleryDisplayName() {
        return galleryDisplayName;
    }

    public void setGalleryDisplayName(String galleryDisplayName) {
        this.galleryDisplayName = galleryDisplayName;
    }

    public Boolean getBlogPostPartIsPublished() {
        return blogPostPartIsPublished;
    }

    public void setBlogPostPartIsPublished(Boolean blogPostPartIsPublished) {
        this.blogPostPartIsPublished = blogPostPartIsPublished;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    public java.util.Date getBlogPostPartPublishedUtc() {
        return blogPostPartPublishedUtc;
    }

    /**
     * Stores the given Date reference itself, so later changes to that Date object by the caller
     * show up in this entity.
     */
    public void setBlogPostPartPublishedUtc(java.util.Date blogPostPartPublishedUtc) {
        this.blogPostPartPublishedUtc = blogPostPartPublishedUtc;
    }

    /**
     * Overrides an inherited accessor and returns the stored alias unchanged.
     */
    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public Boolean getBlogPostPartHasPublished() {
        return blogPostPartHasPublished;
    }

    public void setBlogPostPartHasPublished(Boolean blogPostPartHasPublished) {
        this.blogPostPartHasPublished = blogPostPartHasPublished;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getBlogPostPartText() {
        return blogPostPartText;
    }

    public void setBlogPostPartText(String blogPostPartText) {
        this.blogPostPartText = blogPostPartText;
    }

    public Boolean getBlogPostPartHasDraft() {
        return blogPostPartHasDraft;
    }

    public void setBlogPostPartHasDraft(Boolean blogPostPartHasDraft) {
        this.blogPostPartHasDraft = blogPostPartHasDraft;
    }

    public String getBlogPostPartBlogPartFeedProxyUrl() {
        return blogPostPartBlogPartFeedProxyUrl;
    }

    public void setBlogPostPartBlogPartFeedProxyUrl(String blogPostPartBlogPartFeedProxyUrl) {
        this.blogPostPartBlogPartFeedProxyUrl = blogPostPartBlogPartFeedProxyUrl;
    }

    public Boolean getBlogPostPartBlogPartEnableCommentsFeed() {
        return blogPostPartBlogPartEnableCommentsFeed;
    }

    public void setBlogPostPartBlogPartEnableCommentsFeed(Boolean blogPostPartBlogPartEnableCommentsFeed) {
        this.blogPostPartBlogPartEnableCommentsFeed = blogPostPartBlogPartEnableCommentsFeed;
    }

    public Long getBlogPostPartBlogPartIdentifier() {
        return blogPostPartBlogPartIdentifier;
    }

    public void setBlogPostPartBlogPartIdentifier(Long blogPostPartBlogPartIdentifier) {
        this.blogPostPartBlogPartIdentifier = blogPostPartBlogPartIdentifier;
    }

    /**
     * Overrides an inherited accessor; returns bodyPartText only, while blogPostPartText is a
     * separate field.
     */
    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    /**
     * Overrides an inherited accessor with titlePartTitle, which is a separate field from
     * blogPostPartTitle.
     */
    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public String getGalleryFirstMediaUrl() {
        return galleryFirstMediaUrl;
    }

    public void setGalleryFirstMediaUrl(String galleryFirstMediaUrl) {
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
    }

    public Long getBlogPostPartBlogPartPostCount() {
        return blogPostPartBlogPartPostCount;
    }

    public void setBlogPostPartBlogPartPostCount(Long blogPostPartBlogPartPostCount) {
        this.blogPostPartBlogPartPostCount = blogPostPartBlogPartPostCount;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<BlogPostMediaPartGalleryMediaParts> getGalleryMediaParts() {
        // The check runs without locking, so once the list is loaded later calls return it without
        // taking the monitor or touching the session.
        if (galleryMediaParts == null) {
            // The session is needed only to build the query, so a detached entity with an already
            // loaded list still returns that list instead of throwing.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BlogPostMediaPartGalleryMediaPartsDao targetDao = daoSession.getBlogPostMediaPartGalleryMediaPartsDao();
            // The query runs outside the lock, so two threads that both see null may each run it;
            // the locked check below keeps only one result.
            List<BlogPostMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryBlogPost_GalleryMediaParts(id);
            synchronized (this) {
                // Second check under the same monitor that resetGalleryMediaParts uses. If another
                // thread stored its list first, this thread's query result is dropped and the
                // stored list is returned.
                if (galleryMediaParts == null) {
                    galleryMediaParts = galleryMediaPartsNew;
                }
            }
        }
        // Returns the cached list object itself, so every caller gets the same instance until a
        // reset.
        return galleryMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryMediaParts() {
        // Synchronized on the same monitor as the store in getGalleryMediaParts, so a reset cannot
        // interleave with that store. The next get runs a new query and therefore needs an
        // attached session.
        galleryMediaParts = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession was given a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes this entity's row through the attached DAO; the fields and the cached gallery
        // list on this object are left unchanged.
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        // Same attachment check as delete; update on a detached entity fails here before any DAO
        // call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back through the attached DAO.
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        // Same attachment check as delete and update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this entity's fields through the DAO. The gallery media cache is not cleared
        // here, so call resetGalleryMediaParts as well if the child rows may have changed.
        myDao.refresh(this);
    }

}
