/*
 * Policy for caching request results: the key results are stored under, and whether a stored entry
 * can still be reused.
 */
package com.brarivel.oglmapper.content;

import android.support.annotation.NonNull;

import com.brarivel.oglmapper.content.data.RequestsCache;

import java.util.Map;

public interface CacheManager {

    boolean isCacheValid(@NonNull RequestsCache entity, @NonNull Map<String, String> params);

    @NonNull
    String getCacheKey(String displayPath, Map<String, String> params);
}
