/*
 * Runs a two-stage load through the loader callbacks of the owning activity or fragment. When a
 * display path is set, a first loader reads the request-cache row matching the cache name.
 * onLoadFinished then uses that row's validity to decide whether to start remote service loading,
 * and restarts the default-data loader with the row's IDs in its extras. When only a content
 * identifier is set, the default-data loader queries that one record directly. Loaded results and
 * resets go to the DataListener, which may also supply its own default loader.
 */
package com.brarivel.oglmapper.content;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarivel.oglmapper.content.data.RequestsCache;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;

public class OrchardServiceDataConnection extends BaseOrchardServiceDataConnection implements LoaderManager.LoaderCallbacks<LazyList> {
    /**
     * Set only by the activity constructor; getLoaderManager falls back to it when no added
     * fragment is present.
     */
    private Activity mActivity;
    /**
     * Set only by the fragment constructor; it is the preferred loader host while the fragment is
     * added.
     */
    private Fragment mFragment;
    /**
     * Kept here with the narrower DataListener type so that onCreateDefaultDataLoader can be
     * called.
     */
    private DataListener listener;

    public interface  DataListener extends BaseDataListener
    {
        /**
         * Called on every default-data loader creation; returning null makes onCreateLoader fall
         * back to a GreenDaoLoader built with the same condition and args.
         */
        Loader<LazyList> onCreateDefaultDataLoader(WhereCondition whereCondition, AbstractDao dao, Bundle args);
    }

    public OrchardServiceDataConnection(Activity activity, AbstractDaoSession daoSession, DataListener listener) {
        super(activity, daoSession, listener);

        mActivity = activity;
        this.listener = listener;
    }

    public OrchardServiceDataConnection(Fragment fragment, Context context, AbstractDaoSession daoSession, DataListener listener) {
        super(context, daoSession, listener);

        this.listener = listener;
        mFragment = fragment;
    }

    /**
     * Returns the added fragment's manager, else the activity's, else null. A fragment connection
     * has no activity, so it gets null while the fragment is not added.
     */
    private LoaderManager getLoaderManager() {
        LoaderManager loaderManager = null;
        if (mFragment != null && mFragment.isAdded()) {
            loaderManager = mFragment.getLoaderManager();
        }
        else if (mActivity != null) {
            loaderManager = mActivity.getLoaderManager();
        }
        return loaderManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle argumentsOrExtras) {
        super.onCreate(savedInstanceState, argumentsOrExtras);

        if (mActivity != null) {
            // activities do not get onActivityCreated like fragments, so trigger it here
            onActivityCreated(savedInstanceState);
        }
    }

    /**
     * A display path takes priority over a content identifier, and with neither set nothing is
     * restarted. On page 1 the default-data loader is destroyed first, so old records are dropped
     * before the cache lookup restarts it with fresh IDs.
     */
    public void restartDataLoading () {
        try {
            if (getLoaderManager() != null) {
                if (!TextUtils.isEmpty(getOrchardDisplayPath())) {
                    // Retrieving data from remote service

                    if (getPage() == 1)
                        getLoaderManager().destroyLoader(DEFAULT_DATA_CURSOR_IDENTIFIER);
                    getLoaderManager().restartLoader(DISPLAY_PATH_IDENTIFIERS_CURSOR_IDENTIFIER, null, this);
                }
                else if (getOrchardContentIdentifier() != null) {
                    // Retrieving data from persitent store
                    getLoaderManager().restartLoader(DEFAULT_DATA_CURSOR_IDENTIFIER, null, this);
                }
            }
        } catch (IllegalStateException exception) {
            // loader manager not usable in the current state: ignored
        }
    }

    @Override
    public Loader<LazyList> onCreateLoader(int id, Bundle args) {
        Loader<LazyList> loader = null;
        if (id == DEFAULT_DATA_CURSOR_IDENTIFIER) {
            WhereCondition whereCondition = null;
            AbstractDao dao = getSession().getDao(getDataClass());
            // With no content identifier, the records to show come from the IDs that
            // onLoadFinished put in args; for example IDs {7, 9} give the condition pk IN (7, 9).
            if (getOrchardContentIdentifier() == null) {
                if (args != null && args.containsKey(CURSOR_CREATION_EXTRAS_IDENTIFIERS_TO_LOAD)) {
                    long[] identifiers = args.getLongArray(CURSOR_CREATION_EXTRAS_IDENTIFIERS_TO_LOAD);
                    if (identifiers.length > 0) {
                        ArrayList<Long> identifiersList = new ArrayList<>(identifiers.length);
                        for (int idIndex = 0; idIndex < identifiers.length; idIndex++)
                            identifiersList.add(identifiers[idIndex]);
                        whereCondition = dao.getPkProperty().in(identifiersList);
                    }
                }
                // Missing args or an empty ID array fall back to pk = 0, which matches only a row
                // whose key is 0 rather than every row.
                if (whereCondition == null)
                    whereCondition = dao.getPkProperty().eq(0l);
            }
            else {
                whereCondition = dao.getPkProperty().eq(getOrchardContentIdentifier());
            }

            loader = listener.onCreateDefaultDataLoader(whereCondition, dao, args);
            if (loader == null)
                loader = new GreenDaoLoader(getContext(), dao, whereCondition, args);
        }
        else {
            // Any other id is the display-path lookup: a query on the request-cache table for rows
            // whose displayName equals the cache name.
            loader = new GreenDaoLoader(getContext(), RequestsCache.getCacheDao(getContext(), getSession()), RequestsCache.createDisplayNameFilterCondition(getContext(), getSession(), getCacheName()) , args);
        }
        return loader;
    }



    @Override
    public void onLoadFinished(Loader<LazyList> loader, LazyList cursor) {
        // The cast is needed to read the extras the loader was created with.
        GreenDaoLoader castedLoader = (GreenDaoLoader) loader;
        if (loader.getId() == DEFAULT_DATA_CURSOR_IDENTIFIER) {
            // loading has finished


            Bundle extrasBundle = castedLoader.getCreationExtras();
            // With no extras, as on the direct content-identifier path, the data counts as valid;
            // otherwise the flag written in the cache branch below is used, defaulting to true.
            boolean cacheIsValid = extrasBundle == null || extrasBundle.getBoolean(CURSOR_CREATION_EXTRAS_CACHE_VALID, true);

            listener.onDefaultDataLoaded(cursor, cacheIsValid);
        }
        else {
            // loaded identifiers to be loaded

            // Is it the first time we wake on this activity, and it has identifiers to upload?
            Bundle extrasBundle = new Bundle();

            boolean needToLoadDatFromWebService;
            // Only the first row is used. An empty result means there is no cached request, so the
            // service must be called.
            if (cursor.size() > 0) {
                RequestsCache requestsCache = (RequestsCache)cursor.get(0);
                needToLoadDatFromWebService = !getCacheManager().isCacheValid(requestsCache, getOrchardExtraParameters());
                extrasBundle.putLongArray(CURSOR_CREATION_EXTRAS_IDENTIFIERS_TO_LOAD, requestsCache.getLongIDs());
                mCurrentRequestCache = requestsCache;
            }
            else {
                mCurrentRequestCache = null;
                needToLoadDatFromWebService = true;
            }
            // The lookup cursor is closed here because only values copied from its first row are
            // kept.
            cursor.close();

            extrasBundle.putBoolean(CURSOR_CREATION_EXTRAS_CACHE_VALID, !needToLoadDatFromWebService);

            if (needToLoadDatFromWebService) {

                // Remote loading starts at once unless a login or privacy step is pending.
                // Otherwise, when login is required and the user is not known to be logged in, the
                // connection marks itself as waiting for login.
                if (!isWaitingServiceLogin() && !mWaitingPrivacy) {
                    startServiceLoading();
                }
                else {
                    if (mLoginRequired && (mServiceUserLogged == null || !mServiceUserLogged)) {
                        setWaitingServiceLogin(true);
                        // attende login/privacy necessaria
                    }
                }
            }
            // The default-data loader restarts only when a cache row exists, so cached IDs are
            // shown with the validity flag in their extras. With no row, this path shows nothing.
            if (mCurrentRequestCache != null && getLoaderManager() != null) {
                getLoaderManager().restartLoader(DEFAULT_DATA_CURSOR_IDENTIFIER, extrasBundle, this);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<LazyList> loader) {
        // Forwarded for both loader ids, so the listener also hears of a reset of the cache lookup
        // loader.
        listener.onDefaultDataReset();
    }

    /**
     * The row found by the last cache lookup, or null when none existed; it is set only in
     * onLoadFinished.
     */
    private RequestsCache mCurrentRequestCache;
    public RequestsCache getCurrentRequestCache() {
        return  mCurrentRequestCache;
    }
}
