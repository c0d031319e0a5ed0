/*
 * Abstract base for the request-cache entity, whose concrete class and DAO are resolved by simple
 * name through ClassUtils. Each row is identified by a display name and stores an execution date,
 * an ID list as a Gson JSON array and extras as a JSON string map. Static helpers build the
 * displayName filter, load a row by name, and create or replace rows from a local ID list dated
 * far in the future. Connections look rows up by name and read their IDs through getLongIDs.
 */
package com.brarivel.oglmapper.content.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.app.OrchardApplication;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * pojo mapping {@see RequestsCache} class
 *
 * it works as an helper class to filter database results
 */
public abstract class RequestsCache {
    public static final String REQUESTS_CACHE_TABLE_NAME = "RequestsCache";
    public static final String DISPLAY_NAME_COLUMN = "displayName";


    abstract public Long getId();

    abstract public String getDisplayName ();
    abstract public void setDisplayName (String displayName);

    abstract public Date getDateExecuted ();
    abstract public void setDateExecuted (Date dateExecuted);

    abstract public String getContainedIds();
    abstract public void setContainedIds(String ids);

    abstract public String getSerializedExtras ();
    abstract public void setSerializedExtras (String extras);

    /**
     * An empty or null stored string gives a new empty map instead of calling Gson.
     */
    public HashMap<String,String> getExtras () {
        String serialized = getSerializedExtras();
        if (!TextUtils.isEmpty(serialized))
            return new Gson().fromJson(serialized, new TypeToken<HashMap<String,String>>(){}.getType());
        else
            return new HashMap<>();
    }

    /**
     * Null clears the stored string; a map such as a=1 is stored as the JSON object with key a and
     * value "1".
     */
    public void setExtras (HashMap<String,String> extras) {
        if (extras != null) {
            setSerializedExtras(new Gson().toJson(extras));
        }
        else {
            setSerializedExtras(null);
        }
    }

    /**
     * A null stored value gives an empty array, so callers can iterate without a null check; for
     * example "[3,5]" gives {3, 5}.
     */
    @NonNull
    public Long[] getIDs() {
        String serializedIds = getContainedIds();
        if (serializedIds != null)
            return new Gson().fromJson(serializedIds, Long[].class);
        else
            return new Long[0];
    }

    public void setIDs (@Nullable Long[] ids) {
        if (ids != null) {
            setContainedIds(new Gson().toJson(ids));
        }
        else {
            setContainedIds(null);
        }
    }

    /**
     * Unboxed copy in stored order, in the form Bundle.putLongArray needs.
     */
    public long[] getLongIDs() {
        Long[] ids = getIDs();
        long[] idsLong = new long[ids.length];
        for (int i = 0; i < ids.length; i++)
            idsLong[i] = ids[i];

        return idsLong;
    }

    /**
     * Finds the displayName property by scanning the properties of the DAO resolved at run time,
     * since the concrete DAO class is only known by name.
     */
    public static final WhereCondition createDisplayNameFilterCondition(Context context, AbstractDaoSession daoSession, String value) {
        AbstractDao dao = getCacheDao(context, daoSession);
        Property displayNameProperty = null;
        for (Property property: dao.getProperties()) {
            if (property.name.equals(DISPLAY_NAME_COLUMN)) {
                displayNameProperty = property;
                break;
            }
        }
        return  displayNameProperty.eq(value);
    }

    /**
     * Resolves the concrete subclass from RequestsCache's simple name, then asks the session for
     * its DAO.
     */
    public static AbstractDao getCacheDao(Context context, AbstractDaoSession daoSession) {
        Class requestClass = ClassUtils.classForName(context, RequestsCache.class.getSimpleName());
        return daoSession.getDao(requestClass);
    }

    /**
     * greenDAO's unique() returns null when no row matches and throws if more than one does, so
     * display names must stay unique.
     */
    public static final RequestsCache loadRequestCache (Context context, String displayName) {
        AbstractDaoSession daoSession = ((OrchardApplication) context.getApplicationContext()).getDaoSession();

        return (RequestsCache) getCacheDao(context, daoSession)
                .queryBuilder()
                .where(createDisplayNameFilterCondition(context, daoSession, displayName))
                .unique();
    }

    @Deprecated
    public static final void createPseudoRequestCache (Context context, String displayName, List<IdentifiedRecord> ids) {
        createOrReplacePseudoRequestCache (context, displayName, ids);
    }

    /**
     * Collects each record's ID in list order before delegating to the array overload.
     */
    public static final void createOrReplacePseudoRequestCache (Context context, String displayName, List<IdentifiedRecord> ids) {
        List<Long> ids_long = new LinkedList<>();
        for (IdentifiedRecord contentItem: ids)
            ids_long.add(contentItem.getId());
        createOrReplacePseudoRequestCache (context, displayName, ids_long.toArray(new Long[ids_long.size()]));
    }

    @Deprecated
    public static final void createPseudoRequestCache (Context context, String displayName, Long[] ids) {
        createOrReplacePseudoRequestCache (context, displayName, ids);
    }

    /**
     * The date is set to Long.MAX_VALUE milliseconds, later than any real execution time. Null ids
     * are stored as null and read back as an empty array. A row with the same name is deleted
     * first, so the name stays unique.
     */
    public static final void createOrReplacePseudoRequestCache (Context context, String displayName, Long[] ids) {
        // Creates an instance of the concrete entity class by name, because this class is
        // abstract.
        RequestsCache favouritesCache = (RequestsCache)ClassUtils.instantiateObjectOfClass(context, RequestsCache.class.getSimpleName());
        favouritesCache.setDisplayName(displayName);
        favouritesCache.setDateExecuted(new Date(Long.MAX_VALUE));
        favouritesCache.setIDs(ids);
        AbstractDaoSession daoSession = ((OrchardApplication) context.getApplicationContext()).getDaoSession();
        AbstractDao dao = getCacheDao(context, daoSession);
        RequestsCache replaced = loadRequestCache(context, displayName);
        if (replaced != null) {
            dao.delete(replaced);
        }
        dao.insertOrReplace(favouritesCache);
    }

    @Deprecated
    public LinkedList<IdentifiedRecord> sortedRecords(List<IdentifiedRecord> bagContent) {
        final List<Long> identifiers = Arrays.asList(this.getIDs());
        LinkedList<IdentifiedRecord> sorted = new LinkedList<>(bagContent);
        Collections.sort(sorted, new Comparator() {
            @Override
            public int compare(Object x, Object y) {
                ContentItem lx = (ContentItem)x;
                ContentItem ly = (ContentItem)y;
                Integer indx = identifiers.indexOf(lx.getId());
                Integer indy = identifiers.indexOf(ly.getId());

                return indx.compareTo(indy);
            }
        });

        return sorted;
    }
}
