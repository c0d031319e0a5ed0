package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.classes.TermPartDefault;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity row for a term, with lazy to-one and to-many relations that need an attached DaoSession
 * before their getters can load anything.
 */
public class TermPart extends TermPartDefault {
    private  Taxonomy container;
    private  EnumerationField tipoUnivoco;
    private  List<POITermPartCategoriaPOITerms> pOITermPartCategoriaPOITermsList;
    private  List<UserReportTermPartCategoriaTerms> userReportTermPartCategoriaTermsList;
    private  List<TaxonomyTermPartTaxonomyPartTerms> taxonomyTermPartTaxonomyPartTermsList;
    private  List<TermPartMediaPartIconaMediaParts> iconaMediaParts;
    private  List<ImmagineTermPartTipoImmagineTerms> immagineTermPartTipoImmagineTermsList;
    /**
     * Null until __setDaoSession runs; relation getters throw DaoException while it is null and
     * nothing is cached yet.
     */
    private transient DaoSession daoSession;
    /**
     * Derived from daoSession, so delete, update and refresh work only while the entity is
     * attached.
     */
    private transient TermPartDao myDao;

    private  Long id;
    private  Long taxonomyId;
    private  Long count;
    private  String fullPath;
    private  String autoroutePartDisplayAlias;
    private  Long weight;
    private  String path;
    private  Boolean selectable;
    private  Long containerTaxonomyId;
    private  String iconaDisplayName;
    private  Long tipoUnivocoEnumerationFieldId;
    private  String name;
    private  String iconaFirstMediaUrl;
    /**
     * Key the cached container was resolved for; a mismatch with containerTaxonomyId forces a
     * reload on the next getContainer.
     */
    private  Long container__resolvedKey;
    private  Long tipoUnivoco__resolvedKey;

    public TermPart() {
    }

    public TermPart(Long id) {
        this.id = id;
    }

    /**
     * Sets column values only; the session is not attached here, so relation getters still need
     * __setDaoSession first.
     */
    public TermPart(Long id, Long taxonomyId, Long count, String fullPath, String autoroutePartDisplayAlias, Long weight, String path, Boolean selectable, Long containerTaxonomyId, String iconaDisplayName, Long tipoUnivocoEnumerationFieldId, String name, String iconaFirstMediaUrl) {
        this.id = id;
        this.taxonomyId = taxonomyId;
        this.count = count;
        this.fullPath = fullPath;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.weight = weight;
        this.path = path;
        this.selectable = selectable;
        this.containerTaxonomyId = containerTaxonomyId;
        this.iconaDisplayName = iconaDisplayName;
        this.tipoUnivocoEnumerationFieldId = tipoUnivocoEnumerationFieldId;
        this.name = name;
        this.iconaFirstMediaUrl = iconaFirstMediaUrl;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao goes null as well, so later persistence calls
        // throw.
        myDao = daoSession != null ? daoSession.getTermPartDao() : null;
    }

    public  Long getId() {
        return id;
    }

    public  void setId(Long id) {
        this.id = id;
    }

    public  Long getTaxonomyId() {
        return taxonomyId;
    }

    public  void setTaxonomyId(Long taxonomyId) {
        this.taxonomyId = taxonomyId;
    }

    public  Long getCount() {
        return count;
    }

    public  void setCount(Long count) {
        this.count = count;
    }

    public  String getFullPath() {
        return fullPath;
    }

    public  void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public  String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public  void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public  Long getWeight() {
        return weight;
    }

    public  void setWeight(Long weight) {
        this.weight = weight;
    }

    public  String getPath() {
        return path;
    }

    public  void setPath(String path) {
        this.path = path;
    }

    public  Boolean getSelectable() {
        return selectable;
    }

    public  void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    public  Long getContainerTaxonomyId() {
        return containerTaxonomyId;
    }

    public  void setContainerTaxonomyId(Long containerTaxonomyId) {
        this.containerTaxonomyId = containerTaxonomyId;
    }

    public  String getIconaDisplayName() {
        return iconaDisplayName;
    }

    public  void setIconaDisplayName(String iconaDisplayName) {
        this.iconaDisplayName = iconaDisplayName;
    }

    public  Long getTipoUnivocoEnumerationFieldId() {
        return tipoUnivocoEnumerationFieldId;
    }

    public  void setTipoUnivocoEnumerationFieldId(Long tipoUnivocoEnumerationFieldId) {
        this.tipoUnivocoEnumerationFieldId = tipoUnivocoEnumerationFieldId;
    }

    public  String getName() {
        return name;
    }

    public  void setName(String name) {
        this.name = name;
    }

    public  String getIconaFirstMediaUrl() {
        return iconaFirstMediaUrl;
    }

    public  void setIconaFirstMediaUrl(String iconaFirstMediaUrl) {
        this.iconaFirstMediaUrl = iconaFirstMediaUrl;
    }

    /** To-one relationship, resolved on first access. */
    public  Taxonomy getContainer() {
        Long __key = containerTaxonomyId;
        // A null key always takes this branch, so with no container id every call reloads and
        // needs an attached session.
        if (container__resolvedKey == null || !container__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaxonomyDao targetDao = daoSession.getTaxonomyDao();
            // The load runs outside the lock, so two threads may both load; the last assignment
            // wins.
            Taxonomy containerNew = targetDao.load(__key);
            // Object and key are swapped together so a reader holding the lock never sees one
            // without the other.
            synchronized (this) {
                container = containerNew;
            	container__resolvedKey = __key;
            }
        }
        return container;
    }

    public  void setContainer(Taxonomy container) {
        synchronized (this) {
            this.container = container;
            // An unsaved target with a null id leaves the foreign key null, and the next
            // getContainer then replaces the object set here with a fresh load.
            containerTaxonomyId = container == null ? null : container.getId();
            // Marks the object as already resolved for this key so getContainer does not reload
            // it.
            container__resolvedKey = containerTaxonomyId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public  EnumerationField getTipoUnivoco() {
        Long __key = tipoUnivocoEnumerationFieldId;
        // Same rule as getContainer: a null or changed tipoUnivocoEnumerationFieldId triggers a
        // new load.
        if (tipoUnivoco__resolvedKey == null || !tipoUnivoco__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EnumerationFieldDao targetDao = daoSession.getEnumerationFieldDao();
            EnumerationField tipoUnivocoNew = targetDao.load(__key);
            synchronized (this) {
                tipoUnivoco = tipoUnivocoNew;
            	tipoUnivoco__resolvedKey = __key;
            }
        }
        return tipoUnivoco;
    }

    public  void setTipoUnivoco(EnumerationField tipoUnivoco) {
        synchronized (this) {
            this.tipoUnivoco = tipoUnivoco;
            // A target without an id stores a null key, which makes the next getTipoUnivoco
            // reload.
            tipoUnivocoEnumerationFieldId = tipoUnivoco == null ? null : tipoUnivoco.getId();
            tipoUnivoco__resolvedKey = tipoUnivocoEnumerationFieldId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public  List<POITermPartCategoriaPOITerms> getPOITermPartCategoriaPOITermsList() {
        // Once loaded, the list stays cached until the matching reset method clears it, so rows
        // added elsewhere stay invisible until then.
        if (pOITermPartCategoriaPOITermsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            POITermPartCategoriaPOITermsDao targetDao = daoSession.getPOITermPartCategoriaPOITermsDao();
            // Queries by this entity's id, so the result reflects whatever id is set at the moment
            // of the first call.
            List<POITermPartCategoriaPOITerms> pOITermPartCategoriaPOITermsListNew = targetDao._queryTermPart_POITermPartCategoriaPOITermsList(id);
            synchronized (this) {
                // Rechecked under the lock so a list another thread stored first is kept and this
                // query result is dropped.
                if(pOITermPartCategoriaPOITermsList == null) {
                    pOITermPartCategoriaPOITermsList = pOITermPartCategoriaPOITermsListNew;
                }
            }
        }
        return pOITermPartCategoriaPOITermsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPOITermPartCategoriaPOITermsList() {
        // Clearing to null is what makes the next getter run its query again.
        pOITermPartCategoriaPOITermsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public  List<UserReportTermPartCategoriaTerms> getUserReportTermPartCategoriaTermsList() {
        if (userReportTermPartCategoriaTermsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserReportTermPartCategoriaTermsDao targetDao = daoSession.getUserReportTermPartCategoriaTermsDao();
            // Same lazy-load pattern: the query runs unlocked, and the first list stored wins.
            List<UserReportTermPartCategoriaTerms> userReportTermPartCategoriaTermsListNew = targetDao._queryTermPart_UserReportTermPartCategoriaTermsList(id);
            synchronized (this) {
                if(userReportTermPartCategoriaTermsList == null) {
                    userReportTermPartCategoriaTermsList = userReportTermPartCategoriaTermsListNew;
                }
            }
        }
        return userReportTermPartCategoriaTermsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUserReportTermPartCategoriaTermsList() {
        userReportTermPartCategoriaTermsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public  List<TaxonomyTermPartTaxonomyPartTerms> getTaxonomyTermPartTaxonomyPartTermsList() {
        if (taxonomyTermPartTaxonomyPartTermsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaxonomyTermPartTaxonomyPartTermsDao targetDao = daoSession.getTaxonomyTermPartTaxonomyPartTermsDao();
            // Same lazy-load pattern: the query runs unlocked, and the first list stored wins.
            List<TaxonomyTermPartTaxonomyPartTerms> taxonomyTermPartTaxonomyPartTermsListNew = targetDao._queryTermPart_TaxonomyTermPartTaxonomyPartTermsList(id);
            synchronized (this) {
                if(taxonomyTermPartTaxonomyPartTermsList == null) {
                    taxonomyTermPartTaxonomyPartTermsList = taxonomyTermPartTaxonomyPartTermsListNew;
                }
            }
        }
        return taxonomyTermPartTaxonomyPartTermsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTaxonomyTermPartTaxonomyPartTermsList() {
        taxonomyTermPartTaxonomyPartTermsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public  List<TermPartMediaPartIconaMediaParts> getIconaMediaParts() {
        if (iconaMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TermPartMediaPartIconaMediaPartsDao targetDao = daoSession.getTermPartMediaPartIconaMediaPartsDao();
            // Cached icon rows; getIcon reads this list, so resetIconaMediaParts also refreshes
            // the icon.
            List<TermPartMediaPartIconaMediaParts> iconaMediaPartsNew = targetDao._queryTermPart_IconaMediaParts(id);
            synchronized (this) {
                if(iconaMediaParts == null) {
                    iconaMediaParts = iconaMediaPartsNew;
                }
            }
        }
        return iconaMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetIconaMediaParts() {
        iconaMediaParts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public  List<ImmagineTermPartTipoImmagineTerms> getImmagineTermPartTipoImmagineTermsList() {
        if (immagineTermPartTipoImmagineTermsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImmagineTermPartTipoImmagineTermsDao targetDao = daoSession.getImmagineTermPartTipoImmagineTermsDao();
            // Same lazy-load pattern: the query runs unlocked, and the first list stored wins.
            List<ImmagineTermPartTipoImmagineTerms> immagineTermPartTipoImmagineTermsListNew = targetDao._queryTermPart_ImmagineTermPartTipoImmagineTermsList(id);
            synchronized (this) {
                if(immagineTermPartTipoImmagineTermsList == null) {
                    immagineTermPartTipoImmagineTermsList = immagineTermPartTipoImmagineTermsListNew;
                }
            }
        }
        return immagineTermPartTipoImmagineTermsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImmagineTermPartTipoImmagineTermsList() {
        immagineTermPartTipoImmagineTermsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public  void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public  void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public  void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    @Override
    public com.brarivel.oglmapper.content.data.MediaPart getIcon() {
        // Returns the media of the first icon row in query order, or null when there are none; the
        // second call reuses the cached list.
        return getIconaMediaParts().size() > 0 ? getIconaMediaParts().get(0).getMediaPart() : null;
    }

    // KEEP METHODS END

}
