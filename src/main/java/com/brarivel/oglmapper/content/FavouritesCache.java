package com.brarivel.oglmapper.content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.data.IdentifiedRecord;
import com.brarivel.oglmapper.content.data.RequestsCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Classe per l'utilizzo dell'orchard favourites cache.
 * Si tratta di una applicazione impropria delle funzionalità di {@link OrchardService} e di caching,
 * è ad ogni modo un utilizzo utile della infrastruttura di caching
 *
 */
public class FavouritesCache {

    /**
     * Only static helpers; favourites are stored as the id list of a RequestsCache row keyed by
     * the display path.
     */
    private FavouritesCache() {
    }

    /**
     * Carica la lista dei preferiti
     * @param context il contesto per il caricamento della cache
     * @return la lista di file nei preferiti {@link RequestsCache} se esiste, {@code null} altrimenti
     */
    @Nullable
    public static RequestsCache loadFavList(@NonNull Context context,@NonNull String displayPath){
        return RequestsCache.loadRequestCache(context,displayPath);
    }

    /**
     * @return {@code true} se la risorsa è nella lista
     */
    public static boolean isRecordInFavList(@NonNull Context context, @NonNull String displayPath, @NonNull IdentifiedRecord record){
        //carico il {@link RequestCache} della preferenza
        RequestsCache cache = RequestsCache.loadRequestCache(context, displayPath);
        boolean result = false;
        if(cache!=null) {
            // Arrays.asList only wraps the array for the lookup; nothing is modified.
            List<Long> presentIDs = Arrays.asList(cache.getIDs());
            result=presentIDs.contains(record.getId());
        }
        return result;
    }

    /**
     * Returns true only when the id was not already present, so the list never holds duplicates.
     */
    public static boolean addRecordInFavList(@NonNull Context context, @NonNull String displayPath, @NonNull IdentifiedRecord record){
        boolean result = false;
        RequestsCache cache = RequestsCache.loadRequestCache(context, displayPath);
        if (cache!=null){
            // Copied into an ArrayList because Arrays.asList is fixed-size and would reject add.
            List<Long> presentIDs = new ArrayList<>(Arrays.asList(cache.getIDs()));
            if(!presentIDs.contains(record.getId())){
                result=true;
                presentIDs.add(record.getId());
                cache.setIDs(presentIDs.toArray(new Long[presentIDs.size()]));
                RequestsCache.getCacheDao(context, ((OrchardApplication) context.getApplicationContext()).getDaoSession()).update(cache);
            }
        }else{
            // Without an existing row, a pseudo request cache is created holding just this id.
            result = true;
            RequestsCache.createOrReplacePseudoRequestCache(context,displayPath, new Long[]{record.getId()});
        }
        return result;
    }

    public static boolean removeRecordFromFavList(@NonNull Context context, @NonNull String displayPath, @NonNull IdentifiedRecord record){
        boolean result = false;
        RequestsCache cache = RequestsCache.loadRequestCache(context, displayPath);
        if (cache!=null){
            List<Long> presentIDs = new ArrayList<>(Arrays.asList(cache.getIDs()));
            if(presentIDs.contains(record.getId())){
                result=true;
                // A long id cannot narrow to int, so this is remove(Object), not removal by index.
                // Returns false when there is no row or no such id.
                presentIDs.remove(record.getId());
                cache.setIDs(presentIDs.toArray(new Long[presentIDs.size()]));
                RequestsCache.getCacheDao(context, ((OrchardApplication) context.getApplicationContext()).getDaoSession()).update(cache);
            }
        }
        return result;
    }

}
