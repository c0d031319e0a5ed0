/*
 * Holds one privacy-policy text row as a plain entity and exposes it through the PrivacyText
 * interface; every field, including the id, may be null. Until __setDaoSession has received a
 * non-null session, myDao is null and delete, update and refresh throw DaoException instead of
 * touching the database. The session and DAO fields are transient, so Java serialization leaves
 * them out and a deserialized copy starts detached.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.login.PrivacyText;

import de.greenrobot.dao.DaoException;

/**
 * Privacy policy text content item.
 */
public class PolicyText implements PrivacyText {

    private Long id;
    private String policyTextInfoPartPolicyType;
    private String autoroutePartDisplayAlias;
    private String titlePartTitle;
    private String bodyPartText;
    private String contentType;
    private Long policyTextInfoPartPriority;
    private String bodyPartFormat;
    /**
     * Declared as Boolean rather than boolean, so an unknown acceptance requirement stays null;
     * callers that unbox it must handle null.
     */
    private Boolean policyTextInfoPartUserHaveToAccept;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PolicyTextDao myDao;

    /**
     * Leaves every field null and the entity detached.
     */
    public PolicyText() {
    }

    public PolicyText(Long id) {
        this.id = id;
    }

    /**
     * Assigns the arguments exactly as given, with no checks; any of them may be null. The entity
     * stays detached until a session is set.
     */
    public PolicyText(Long id, String policyTextInfoPartPolicyType, String autoroutePartDisplayAlias, String titlePartTitle, String bodyPartText, String contentType, Long policyTextInfoPartPriority, String bodyPartFormat, Boolean policyTextInfoPartUserHaveToAccept) {
        this.id = id;
        this.policyTextInfoPartPolicyType = policyTextInfoPartPolicyType;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.titlePartTitle = titlePartTitle;
        this.bodyPartText = bodyPartText;
        this.contentType = contentType;
        this.policyTextInfoPartPriority = policyTextInfoPartPriority;
        this.bodyPartFormat = bodyPartFormat;
        this.policyTextInfoPartUserHaveToAccept = policyTextInfoPartUserHaveToAccept;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing both references, after which the active
        // operations below throw again.
        myDao = daoSession != null ? daoSession.getPolicyTextDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getPolicyTextInfoPartPolicyType() {
        return policyTextInfoPartPolicyType;
    }

    public void setPolicyTextInfoPartPolicyType(String policyTextInfoPartPolicyType) {
        this.policyTextInfoPartPolicyType = policyTextInfoPartPolicyType;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public Long getPolicyTextInfoPartPriority() {
        return policyTextInfoPartPriority;
    }

    public void setPolicyTextInfoPartPriority(Long policyTextInfoPartPriority) {
        this.policyTextInfoPartPriority = policyTextInfoPartPriority;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    @Override
    public Boolean getPolicyTextInfoPartUserHaveToAccept() {
        return policyTextInfoPartUserHaveToAccept;
    }

    public void setPolicyTextInfoPartUserHaveToAccept(Boolean policyTextInfoPartUserHaveToAccept) {
        this.policyTextInfoPartUserHaveToAccept = policyTextInfoPartUserHaveToAccept;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails early with DaoException when no session has been set, rather than with a
        // NullPointerException from myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attach check as delete. update writes the current field values to the row with this
        // entity's key.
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
        // refresh reloads the fields from the stored row, overwriting any unsaved changes made
        // through the setters.
        myDao.refresh(this);
    }

}
