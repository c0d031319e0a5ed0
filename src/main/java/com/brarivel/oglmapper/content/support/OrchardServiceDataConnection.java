/*
 * Drives two chained loaders that feed a DataListener with content rows for an Orchard display
 * path or a single content identifier. With a display path, a first loader reads the matching
 * RequestsCache row. That row's stored identifiers and a cache-valid flag go into a Bundle that
 * restarts the default loader, and an invalid or absent cache starts a service load unless login
 * or privacy is pending. The default loader then filters the data DAO by primary key and reports
 * the rows and the flag to the listener. Loaders live in the fragment's LoaderManager when a
 * fragment was given and is added, otherwise in the activity's.
 */
package com.brarivel.oglmapper.content.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.brarivel.oglmapper.content.BaseOrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.RequestsCache;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;

public class OrchardServiceDataConnection extends BaseOrchardServiceDataConnection implements LoaderManager.LoaderCallbacks<LazyList>
{
    //%%%%%%%%%%%%%%%%%
    // Instance fields
    //%%%%%%%%%%%%%%%%%
    private RequestsCache mCurrentRequestCache;
    /**
     * Set only by the activity constructor, just as mFragment is set only by the fragment
     * constructor.
     */
    private AppCompatActivity mActivity;
    private Fragment mFragment;
    /**
     * Kept here as well as passed to the base class, because this class calls
     * onCreateDefaultDataLoader, onDefaultDataLoaded and onDefaultDataReset on it.
     */
    private DataListener listener;
    
    public OrchardServiceDataConnection(AppCompatActivity activity, AbstractDaoSession session, DataListener listener)
    {
        super(activity, session, listener);
        mActivity = activity;
        this.listener = listener;
    }

    public OrchardServiceDataConnection(Fragment fragment, Context context, AbstractDaoSession session, DataListener listener)
    {
        super(context, session, listener);
        this.listener = listener;
        mFragment = fragment;
    }

    private LoaderManager getLoaderManager()
    {
        LoaderManager result;
        result = null;
        // A fragment that is not added is skipped. A fragment-built connection has a null
        // mActivity, so the result is then null and every caller checks for it.
        if (mFragment != null  && mFragment.isAdded())
        {
            result = mFragment.getLoaderManager();
        }
        else if (mActivity != null)
        {
            result = mActivity.getSupportLoaderManager();
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle argumentsOrExtras)
    {
        super.onCreate(savedInstanceState, argumentsOrExtras);
        // Only the activity-built connection calls onActivityCreated here.
        if (mActivity != null)
        {
            onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void restartDataLoading()
    {
        try
        {
            if (getLoaderManager() != null)
            {
                // The display path takes precedence over the content identifier; with neither set,
                // nothing is restarted.
                if (!TextUtils.isEmpty(getOrchardDisplayPath()))
                {
                    // On page 1 the old default loader is destroyed, so only the display-path
                    // loader runs until its onLoadFinished restarts the default loader with fresh
                    // identifiers.
                    if (getPage() == 1)
                    {
                        // We need to destroy this first time stuff just for the first page
                        getLoaderManager().destroyLoader(DEFAULT_DATA_CURSOR_IDENTIFIER);
                    }
                    getLoaderManager().restartLoader(DISPLAY_PATH_IDENTIFIERS_CURSOR_IDENTIFIER, null, this);
                }
                else if (getOrchardContentIdentifier() != null)
                {
                    // Starts the default loader directly with no extras, so it filters on
                    // getOrchardContentIdentifier.
                    getLoaderManager().restartLoader(DEFAULT_DATA_CURSOR_IDENTIFIER, null, this);
                }
            }
        }
        catch (IllegalStateException e)
        {
            // The loader manager may not be usable in the current state; the restart is skipped.
        }
    }

    @Override
    public Loader<LazyList> onCreateLoader(int id, Bundle bundle)
    {
        Loader<LazyList> result;
        WhereCondition whereCondition;
        AbstractDao dao;
        long[] identifiers;
        ArrayList<Long> identifiersList;

        // Any other id is the display-path loader, which reads the cache table.
        if (id == DEFAULT_DATA_CURSOR_IDENTIFIER)
        {
            whereCondition = null;
            dao = getSession().getDao(getDataClass());
            if (getOrchardContentIdentifier() == null)
            {
                // We are loading with identifiers list
                if (bundle != null && bundle.containsKey(CURSOR_CREATION_EXTRAS_IDENTIFIERS_TO_LOAD))
                {
                    identifiers = bundle.getLongArray(CURSOR_CREATION_EXTRAS_IDENTIFIERS_TO_LOAD);
                    // For example, {5, 9} becomes the condition primary key IN (5, 9); an empty
                    // array adds no condition.
                    if (identifiers.length > 0)
                    {
                        identifiersList = new ArrayList<>(identifiers.length);
                        for (int i = 0; i < identifiers.length; i++)
                        {
                            identifiersList.add(identifiers[i]);
                        }
                        whereCondition = dao.getPkProperty().in(identifiersList);
                    }
                }
                // Without identifiers, fall back to primary key 0
                if (whereCondition == null)
                {
                    // Without usable identifiers, key 0 is used, so only a row whose primary key
                    // is 0 can match.
                    whereCondition = dao.getPkProperty().eq(0L);
                }
            }
            else
            {
                // We are loading with a given identifier
                whereCondition = dao.getPkProperty().eq(getOrchardContentIdentifier());
            }

            // End of query creation

            // Ask for a loader from the interface
            result = listener.onCreateDefaultDataLoader(whereCondition, dao, bundle);
            // The listener may return null to accept the standard loader built from the same
            // condition, DAO and bundle.
            if (result == null)
            {
                // If the loader is null, we create a standard loader for normal stuff
                result = new GreenDaoLoader(getContext(), dao, whereCondition, bundle);
            }
        }
        else
        {
            // Filters the cache table by the name from getCacheName; the bundle is null when the
            // loader is started from restartDataLoading.
            result = new GreenDaoLoader(getContext(), RequestsCache.getCacheDao(getContext(), getSession()),
                    RequestsCache.createDisplayNameFilterCondition(getContext(), getSession(), getCacheName()), bundle);
        }
        return result;
    }

    @Override
    public void onLoadFinished(Loader<LazyList> lazyListLoader, LazyList lazyList)
    {
        GreenDaoLoader loader;
        boolean cacheValid;
        Bundle extra;
        boolean loadDatFromWebService;
        RequestsCache request;
        loader = (GreenDaoLoader)lazyListLoader;
        if (lazyListLoader.getId() == DEFAULT_DATA_CURSOR_IDENTIFIER)
        {
            // The extras are null when the loader was started from restartDataLoading; missing
            // extras or a missing flag count as a valid cache.
            extra = loader.getCreationExtras();
            if (extra == null)
            {
                cacheValid = true;
            }
            else
            {
                cacheValid = extra.getBoolean(CURSOR_CREATION_EXTRAS_CACHE_VALID, true);
            }
            listener.onDefaultDataLoaded(lazyList, cacheValid);
        }
        else
        {
            loadDatFromWebService = true;
            extra = new Bundle();
            // Only the first matching cache row is used, and its identifiers are copied into the
            // extras before the list is closed.
            if (lazyList.size() > 0)
            {
                request = (RequestsCache)lazyList.get(0);
                if (getCacheManager().isCacheValid(request, getOrchardExtraParameters()))
                {
                    loadDatFromWebService = false;
                }
                extra.putLongArray(CURSOR_CREATION_EXTRAS_IDENTIFIERS_TO_LOAD, request.getLongIDs());
                mCurrentRequestCache = request;
            }
            else
            {
                mCurrentRequestCache = null;
            }
            // The list is closed here because only the row already read is needed.
            lazyList.close();
            // Example: a row that is found but stale gives its identifiers with the flag false and
            // triggers a service load. When no row is found, the service load is attempted but the
            // default loader is not restarted.
            extra.putBoolean(CURSOR_CREATION_EXTRAS_CACHE_VALID, !loadDatFromWebService);
            // Service loading starts only when neither a login wait nor a privacy wait is pending.
            // Otherwise, if login is required and the user is not known to be logged in (null or
            // false), the connection is marked as waiting for login.
            if (loadDatFromWebService)
            {
                // We need to get results if the cache is not valid
                if (!isWaitingServiceLogin() && !mWaitingPrivacy)
                {
                    // We try to get the service data if we are not waiting for login
                    startServiceLoading();
                }
                else if (mLoginRequired && (mServiceUserLogged == null || !mServiceUserLogged))
                {
                    // Indicate that we are waiting for login
                    setWaitingServiceLogin(true);
                }
            }
            // Now, we can ask a new loader restart with identifiers
            if (mCurrentRequestCache != null)
            {
                // Restarting with the extras lets onCreateLoader read the identifiers and
                // onLoadFinished read the cache-valid flag.
                if (getLoaderManager() != null)
                {
                    getLoaderManager().restartLoader(DEFAULT_DATA_CURSOR_IDENTIFIER, extra, this);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<LazyList> lazyListLoader)
    {
        // Called for either loader id.
        listener.onDefaultDataReset();
    }

    /**
     * Null before a display-path load finishes or when none matched.
     */
    public RequestsCache getCurrentRequestCache()
    {
        return mCurrentRequestCache;
    }

    //%%%%%%%%%%%%%%%%%%%%%%%%%
    // Interfaces definitions
    //%%%%%%%%%%%%%%%%%%%%%%%%%

    public interface DataListener extends BaseDataListener
    {
        /**
         * Lets the listener supply its own default-data loader for the built condition, DAO and
         * extras; returning null selects a GreenDaoLoader.
         */
        Loader<LazyList> onCreateDefaultDataLoader(WhereCondition whereCondition, AbstractDao dataDao, Bundle bundle);
    }

}
