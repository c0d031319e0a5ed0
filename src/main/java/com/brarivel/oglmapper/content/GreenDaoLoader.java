/*
 * Runs a greenDAO query on a background thread through the framework loader and delivers the
 * matching rows as a LazyList. The query is built once in the constructor, either from a DAO with
 * an optional condition and ordering or supplied ready-made. An extras bundle travels with the
 * loader and can be read back through getCreationExtras.
 */
package com.brarivel.oglmapper.content;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Utilizza le funzionalità {@link AsyncTaskLoader} in combinazioni con {@link AbstractDao}.
 *
 */
public class GreenDaoLoader extends AsyncTaskLoader<LazyList> {

    private Bundle mCreationExtras;
    /**
     * Built once and reused for every load.
     */
    private Query query;

    public GreenDaoLoader(Context context, AbstractDao dao,Bundle creationExtras){
        this(context,dao,null,null,false,creationExtras);
    }

    public GreenDaoLoader(Context context,AbstractDao dao, WhereCondition where,Bundle creationExtras){
        this(context,dao,where,null,false,creationExtras);
    }


    /**
     * Inizializza la query con i dati forniti.
     *
     */
    public GreenDaoLoader(@NonNull Context context, @NonNull AbstractDao dao, @Nullable WhereCondition where,@Nullable Property orderBy,boolean asc,@Nullable Bundle creationExtras){
        super(context);
        QueryBuilder queryBuilder = dao.queryBuilder();
        if(where!=null){
            queryBuilder.where(where);
        }
        // Without orderBy the asc flag is ignored and greenDAO's default order applies.
        if(orderBy!=null){
            if(asc)
                queryBuilder.orderAsc(orderBy);
            else
                queryBuilder.orderDesc(orderBy);
        }
        this.query=queryBuilder.build();
        this.mCreationExtras=creationExtras;
    }

    public GreenDaoLoader(Context context, Query query,Bundle creationExtras){
        super(context);
        this.query=query;
        this.mCreationExtras=creationExtras;
    }

    @Override
    public LazyList loadInBackground() {
        LazyList result = null;
        try {
            // greenDAO queries are bound to the thread that built them, so the background thread
            // takes its own copy through forCurrentThread.
            result = this.query.forCurrentThread().listLazy();

        } catch (Exception e) {
            // On any failure the stack trace is printed and null is delivered instead of an error.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onStartLoading() {
        // No result is kept between starts, so each start runs the query again.
        forceLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    public Bundle getCreationExtras() {
        return mCreationExtras;
    }
}
