/*
 * Runs a greenDAO query on the support-library loader's background thread and hands back a
 * LazyList. The query is fixed when the loader is built, either from a DAO with an optional where
 * condition and sort order or as a ready-made query. Each start re-runs the query. The creation
 * extras Bundle is kept unchanged so the loader's callbacks can read back what it was created
 * with.
 */
package com.brarivel.oglmapper.content.support;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.AsyncTaskLoader;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class GreenDaoLoader extends AsyncTaskLoader<LazyList>
{
    //%%%%%%%%%%%%%%%%%
    // Instance fields
    //%%%%%%%%%%%%%%%%%
    private Query query;
    /**
     * Extras given at creation and returned by getCreationExtras; may be null.
     */
    private Bundle mCreationExtras;

    //%%%%%%%%%%%%%%%%%%%%%
    // Initialization code
    //%%%%%%%%%%%%%%%%%%%%%
    public GreenDaoLoader(Context context, AbstractDao dao, Bundle creationExtras)
    {
        this(context, dao, null, null, false, creationExtras);
    }

    public GreenDaoLoader(Context context, AbstractDao dao, WhereCondition whereCondition, Bundle creationExtras)
    {
        this(context, dao, whereCondition, null, false, creationExtras);
    }

    public GreenDaoLoader(@NonNull Context context, @NonNull AbstractDao dao, @Nullable WhereCondition whereCondition,
                          @Nullable Property orderBy, boolean ascending, @Nullable Bundle creationExtras)
    {
        super(context);
        QueryBuilder queryBuilder;

        queryBuilder = dao.queryBuilder();
        // A null condition loads every row of the DAO's table. A null orderBy leaves the order
        // unspecified, and ascending is then ignored.
        if (whereCondition != null)
        {
            queryBuilder.where(whereCondition);
        }
        if (orderBy != null)
        {
            if (ascending)
            {
                queryBuilder.orderAsc(orderBy);
            }
            else
            {
                queryBuilder.orderDesc(orderBy);
            }
        }
        this.query = queryBuilder.build();
        mCreationExtras = creationExtras;
    }

    /**
     * Takes a prebuilt query, so no where or order options apply.
     */
    public GreenDaoLoader(Context context, Query query, Bundle creationExtras)
    {
        super(context);
        this.query = query;
        mCreationExtras = creationExtras;
    }

    //%%%%%%%%%%%%%%%%%%
    // Inherited methods
    //%%%%%%%%%%%%%%%%%%
    @Override
    public LazyList loadInBackground()
    {
        LazyList result;

        try
        {
            // forCurrentThread gives a query instance usable on the background thread, since
            // greenDAO queries are tied to the thread that built them. The lazy list reads rows
            // from an open cursor on demand, so whoever receives it must close it.
            result = query.forCurrentThread().listLazy();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A failing query is logged and delivered as null, so callbacks must handle a null
            // list.
            result = null;
        }
        return result;
    }

    @Override
    protected void onStartLoading()
    {
        // Forces a reload on every start and reuses no earlier result.
        forceLoad();
    }

    @Override
    protected void onReset()
    {
        super.onReset();
    }

    @Override
    protected void onStopLoading()
    {
        super.onStopLoading();
    }

    @Override
    public void onContentChanged()
    {
        super.onContentChanged();
    }

    //%%%%%%%%%%%%%%%
    // Other methods
    //%%%%%%%%%%%%%%%
    public Bundle getCreationExtras()
    {
        return mCreationExtras;
    }
}
