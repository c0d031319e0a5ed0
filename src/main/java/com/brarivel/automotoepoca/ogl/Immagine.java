package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.classes.ContentItemWithGalleryDefault;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "IMMAGINE".
 */
public class Immagine extends ContentItemWithGalleryDefault implements ContentItemWithDescription {

    /**
     * Relation queries use this id, so both to-many lists depend on it being set.
     */
    private Long id;
    private String bodyPartText;
    private String titlePartTitle;
    private String galleryFirstMediaUrl;
    private String autoroutePartDisplayAlias;
    private String galleryDisplayName;
    private String contentType;
    private String bodyPartFormat;
    private String tipoImmagineDisplayName;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ImmagineDao myDao;

    /**
     * Null means not loaded yet or reset; the getter fills it on first use.
     */
    @SuppressWarnings("unused")
    private List<ImmagineTermPartTipoImmagineTerms> tipoImmagineTerms;

    @SuppressWarnings("unused")
    private List<ImmagineMediaPartGalleryMediaParts> galleryMediaParts;

    public Immagine() {
    }

    public Immagine(Long id) {
        this.id = id;
    }

    public Immagine(Long id, String bodyPartText, String titlePartTitle, String galleryFirstMediaUrl, String autoroutePartDisplayAlias, String galleryDisplayName, String contentType, String bodyPartFormat, String tipoImmagineDisplayName) {
        this.id = id;
        this.bodyPartText = bodyPartText;
        this.titlePartTitle = titlePartTitle;
        this.galleryFirstMediaUrl = galleryFirstMediaUrl;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.galleryDisplayName = galleryDisplayName;
        this.contentType = contentType;
        this.bodyPartFormat = bodyPartFormat;
        this.tipoImmagineDisplayName = tipoImmagineDisplayName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw.
        myDao = daoSession != null ? daoSession.getImmagineDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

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

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public String getGalleryDisplayName() {
        return galleryDisplayName;
    }

    public void setGalleryDisplayName(String galleryDisplayName) {
        this.galleryDisplayName = galleryDisplayName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    public String getTipoImmagineDisplayName() {
        return tipoImmagineDisplayName;
    }

    public void setTipoImmagineDisplayName(String tipoImmagineDisplayName) {
        this.tipoImmagineDisplayName = tipoImmagineDisplayName;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ImmagineTermPartTipoImmagineTerms> getTipoImmagineTerms() {
        // The detach check runs only when nothing is cached, so a cached list is returned even
        // after detaching.
        if (tipoImmagineTerms == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImmagineTermPartTipoImmagineTermsDao targetDao = daoSession.getImmagineTermPartTipoImmagineTermsDao();
            // The query runs outside the lock. If two threads race, only the first result is
            // stored, and both callers get that same list.
            List<ImmagineTermPartTipoImmagineTerms> tipoImmagineTermsNew = targetDao._queryImmagine_TipoImmagineTerms(id);
            synchronized (this) {
                if(tipoImmagineTerms == null) {
                    tipoImmagineTerms = tipoImmagineTermsNew;
                }
            }
        }
        return tipoImmagineTerms;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTipoImmagineTerms() {
        // Synchronized so a reset cannot interleave with the locked assignment in the getter.
        tipoImmagineTerms = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ImmagineMediaPartGalleryMediaParts> getGalleryMediaParts() {
        // Same lazy pattern as getTipoImmagineTerms: the first stored result wins, and editing the
        // returned list persists nothing.
        if (galleryMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImmagineMediaPartGalleryMediaPartsDao targetDao = daoSession.getImmagineMediaPartGalleryMediaPartsDao();
            List<ImmagineMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryImmagine_GalleryMediaParts(id);
            synchronized (this) {
                if(galleryMediaParts == null) {
                    galleryMediaParts = galleryMediaPartsNew;
                }
            }
        }
        return galleryMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryMediaParts() {
        galleryMediaParts = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session.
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
