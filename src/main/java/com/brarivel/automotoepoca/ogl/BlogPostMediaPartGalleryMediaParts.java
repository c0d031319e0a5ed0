/*
 * Links one BlogPost to one MediaPart, with a sort order, as a RelationTable row. It stores the
 * two foreign keys, BlogPostRefId and MediaPartRefId, and lazily loads and caches the objects they
 * point to. A cached object is reused only while the key it was loaded for equals the current
 * foreign key. __setDaoSession must run before any relation getter or before delete, update and
 * refresh, which throw DaoException while the session or DAO is null.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.RelationTable;

import de.greenrobot.dao.DaoException;

/**
 * Relation entity linking a BlogPost to a MediaPart of its gallery.
 */
public class BlogPostMediaPartGalleryMediaParts implements RelationTable {

    private Long id;
    private Integer SortOrder;
    private Long BlogPostRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BlogPostMediaPartGalleryMediaPartsDao myDao;

    private BlogPost blogPost;
    /**
     * The BlogPostRefId value for which blogPost was last loaded or set. Null means the blogPost
     * field has not been resolved.
     */
    private Long blogPost__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;


    public BlogPostMediaPartGalleryMediaParts() {
    }

    public BlogPostMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    public BlogPostMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long BlogPostRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.BlogPostRefId = BlogPostRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which sends the active-entity methods below back to
        // the detached state.
        myDao = daoSession != null ? daoSession.getBlogPostMediaPartGalleryMediaPartsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Implements RelationTable's sort order accessor, using the capitalized field as it stands.
     */
    @Override
    public Integer getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(Integer SortOrder) {
        this.SortOrder = SortOrder;
    }

    public Long getBlogPostRefId() {
        return BlogPostRefId;
    }

    public void setBlogPostRefId(Long BlogPostRefId) {
        this.BlogPostRefId = BlogPostRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public BlogPost getBlogPost() {
        Long __key = this.BlogPostRefId;
        // Loads again when nothing has been resolved yet or the foreign key has changed since. For
        // example, changing BlogPostRefId from 5 to 7 makes the next call load post 7.
        if (blogPost__resolvedKey == null || !blogPost__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BlogPostDao targetDao = daoSession.getBlogPostDao();
            // The load runs outside the lock. Only the object and its resolved key are swapped
            // under it, so the pair stays consistent for other threads.
            BlogPost blogPostNew = targetDao.load(__key);
            synchronized (this) {
                blogPost = blogPostNew;
            	blogPost__resolvedKey = __key;
            }
        }
        return blogPost;
    }

    public void setBlogPost(BlogPost blogPost) {        
        synchronized (this) {
            this.blogPost = blogPost;
            // Copies the new object's id into the foreign key and marks it resolved. The next
            // getBlogPost then returns this object without a query, while a null object clears the
            // key.
            BlogPostRefId = blogPost == null ? null : blogPost.getId();
            blogPost__resolvedKey = BlogPostRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same cache rule as getBlogPost: load again when nothing is resolved yet or when
        // MediaPartRefId differs from the key last loaded.
        if (mediaPart__resolvedKey == null || !mediaPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaPartDao targetDao = daoSession.getMediaPartDao();
            MediaPart mediaPartNew = targetDao.load(__key);
            synchronized (this) {
                mediaPart = mediaPartNew;
            	mediaPart__resolvedKey = __key;
            }
        }
        return mediaPart;
    }

    public void setMediaPart(MediaPart mediaPart) {        
        synchronized (this) {
            this.mediaPart = mediaPart;
            // Keeps MediaPartRefId in step with the object and marks it resolved, so no query runs
            // on the next getMediaPart.
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session. Until then this entity
        // cannot delete itself.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

}
