/*
 * Keeps application-wide registries that components look up by key: the DAO session, the cache
 * manager, the marker options manager, and classes keyed by API path, upload code or data class. A
 * subclass fills them through the protected setters. A lookup with no registration returns null or
 * false, and several queries return fixed answers here.
 */
package com.brarivel.oglmapper.app;

import com.brarivel.commons.app.AnalyticsApplication;
import com.brarivel.oglmapper.content.CacheManager;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.view.LocationContentItemMarkerOptionsAndDirectionManager;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds what the framework reads from the application: the DaoSession, the cache manager and the
 * listener and activity classes the subclass registers in its onCreate.
 */
public class OrchardApplication extends AnalyticsApplication {

    /**
     * Null until the subclass sets it; data fragments and LoginAndPrivacyActivity read it by
     * casting the application.
     */
    private AbstractDaoSession mDaoSession;

    private CacheManager mCacheManager;

    private LocationContentItemMarkerOptionsAndDirectionManager mMarkerOptionsManager;

    /**
     * One class per API path; a later registration for the same path replaces the earlier one.
     */
    private Map<String, Class> mApiEndListeners = new HashMap<>();

    /**
     * One class per upload code; a later registration for the same code replaces the earlier one.
     */
    private Map<Integer, Class> mUploadCompletedListeners = new HashMap<>();

    /**
     * A set, so registering the same class twice has no effect.
     */
    private Set<Class> mDetailsDataClasses = new HashSet<>();

    private Class mDetailFragmentClass;

    private Class mLocationDetailFragmentClass;

    public AbstractDaoSession getDaoSession() {
        return mDaoSession;
    }

    protected void setDaoSession(AbstractDaoSession daoSession) {
        mDaoSession = daoSession;
    }

    public CacheManager getCacheManager() {
        return mCacheManager;
    }

    protected void setCacheManager(CacheManager cacheManager) {
        mCacheManager = cacheManager;
    }

    public LocationContentItemMarkerOptionsAndDirectionManager getMarkerOptionsManager() {
        return mMarkerOptionsManager;
    }

    protected void setMarkerOptionsManager(LocationContentItemMarkerOptionsAndDirectionManager markerOptionsManager) {
        mMarkerOptionsManager = markerOptionsManager;
    }

    /**
     * Listener classes are created by the service with their public no-argument constructor.
     */
    protected void registerApiEndListener(String apiPath, Class listenerClass) {
        mApiEndListeners.put(apiPath, listenerClass);
    }

    public Class getApiEndListenerClass(String apiPath) {
        // Null for a path that was never registered.
        return mApiEndListeners.get(apiPath);
    }

    public Class getSignalListener(String signalName) {
        // Always null: no signal listeners are kept.
        return null;
    }

    protected void registerUploadCompletedListener(Integer uploadCode, Class listenerClass) {
        mUploadCompletedListeners.put(uploadCode, listenerClass);
    }

    public Class getUploadCompletedListener(Integer uploadCode) {
        return mUploadCompletedListeners.get(uploadCode);
    }

    public Iterable<Class> getRegistrationEndListener() {
        // Always empty: no registration listeners are kept.
        return Collections.emptyList();
    }

    /**
     * The app shows no list of pushed items, so no data class has a list activity.
     */
    public boolean isDataClassRegisteredForProjection(Class dataClass) {
        return false;
    }

    public Class registeredActivityClassForContentClass(Class dataClass) {
        // Always null: no data class has an activity registered.
        return null;
    }

    /**
     * Single items of dataClass open in ContentItemDetailActivity.
     */
    protected void registerDataClassForDetails(Class dataClass) {
        mDetailsDataClasses.add(dataClass);
    }

    public boolean isDataClassMappedForDetails(Class dataClass) {
        return mDetailsDataClasses.contains(dataClass);
    }

    /**
     * The android.app.Fragment classes ContentItemDetailActivity shows: one for location items and
     * one for the others.
     */
    protected void setDetailFragmentClasses(Class detailFragmentClass, Class locationDetailFragmentClass) {
        mDetailFragmentClass = detailFragmentClass;
        mLocationDetailFragmentClass = locationDetailFragmentClass;
    }

    public Class registeredDetailFragmentClassForContentClass(Class dataClass) {
        // isAssignableFrom matches any class implementing LocationContentItem, which gets the
        // location fragment; every other class gets the generic one. Both are null until
        // setDetailFragmentClasses runs.
        return LocationContentItem.class.isAssignableFrom(dataClass) ? mLocationDetailFragmentClass : mDetailFragmentClass;
    }
}
