package com.brarivel.oglmapper.content;

import android.content.Context;
import android.text.TextUtils;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.RequestsCache;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementazione base del {@link com.brarivel.oglmapper.content.CacheManager}.
 * Permette di memorizzare i tempi di validità della chace tramite:
 * <ul>
 *     <li>{@link #setDefaultCacheValidity(int)} per determinare il tempo di validità di default</li>
 *     <li>{@link #setCacheValidity(String, int)} per determinare il tempo di validità di un path.
 *          Se il tempo di validità è definito la ricerca delle cache valide fa riferimento a questo tempo</li>
 * </ul>
 *
 */
public class DefaultCacheManager implements CacheManager{

    private String gameRandQuery;
    /**
     * Both default and per-path validity are in seconds.
     */
    int mDefaultCacheValidity;
    private Map<String ,Integer> mCacheForPaths;



    public DefaultCacheManager(Context context) {
        this.mCacheForPaths = new HashMap<>();
        this.mDefaultCacheValidity = context.getResources().getInteger(R.integer.default_cache_validity);
        gameRandQuery = context.getString(R.string.orchard_query_game_rand);
    }

    public void setDefaultCacheValidity(int defaultCacheValidity){mDefaultCacheValidity=defaultCacheValidity;}

    public void setCacheValidity(String displayPath,int seconds){
        mCacheForPaths.put(displayPath,seconds);
    }

    /**
     * Verifica se una {@link com.brarivel.oglmapper.content.data.RequestsCache} è valida.
     * Si assume come <em>valida</em> se:
     * se i parametri contengono la chiave {@link R.string#orchard_query_game_rand} questa deve avere lo stesso valore della cache,
     * e la cache deve essere stata eseguita entro il tempo di validità.
     */
    @Override
    public boolean isCacheValid(RequestsCache entity, Map<String, String> params) {
        boolean validCache = false;

        // A request without a game rand value skips the match. Otherwise the cache extras must
        // hold the same value.
        if((TextUtils.isEmpty(params.get(gameRandQuery))) || (params.get(gameRandQuery).equals(entity.getExtras().get(gameRandQuery)))) {
            Integer cacheValidity;
            if (mCacheForPaths.containsKey(entity.getDisplayName()))
                cacheValidity = mCacheForPaths.get(entity.getDisplayName());
            else
                cacheValidity = mDefaultCacheValidity;
            // The long multiplier prevents int overflow. For example, 3,000,000 s times 1000
            // exceeds Integer.MAX_VALUE. With a validity of 300, entries executed within the last
            // 300 s are valid.
            Date lastValidCache = new Date(System.currentTimeMillis() - cacheValidity * 1000L);
            // An entry executed exactly at the limit is still valid.
            validCache = !entity.getDateExecuted().before(lastValidCache);
        }
        return validCache;

    }

    public Integer getCacheValidity(String displayPath){
        return mCacheForPaths.get(displayPath);
    }

    @Override
    public String getCacheKey(String displayPath, Map<String, String> params) {
        // Appended without a separator: "news" with resultTarget "top" gives "newstop".
        if(params!=null&&params.containsKey("resultTarget")) {
            return displayPath + params.get("resultTarget");
        }
        return displayPath;
    }

}
