/*
 * Decides whether a stored request result can be reused. For paths registered through
 * addAroundMePath it first requires a stored radius equal to the requested one and a stored centre
 * close enough to the requested point, and only then applies the age check of DefaultCacheManager.
 * Every other path goes straight to that age check. Cache keys are built exactly as in the parent
 * class.
 */
package com.brarivel.oglmapper.content;

import android.content.Context;
import android.location.Location;

import com.brarivel.oglmapper.content.data.RequestsCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implementazione base del {@link com.brarivel.oglmapper.content.DefaultCacheManager} in grado di gestire le cose intorno alla posizione
 */
public class AroundLocationCacheManager extends DefaultCacheManager {

    /**
     * Display paths given position-dependent treatment, matched exactly against the cache's
     * display name; a path added twice behaves like one.
     */
    List<String> mAroundMePaths = new ArrayList<String>();

    public AroundLocationCacheManager(Context context) {
        super(context);
    }

    public void addAroundMePath(String aoundMePath){
        mAroundMePaths.add(aoundMePath);
    }

    /**
     * Latitude, longitude and radius do not enter the key, so requests from different places share
     * one entry and isCacheValid decides whether it can be reused.
     */
    @Override
    public String getCacheKey(String displayPath, Map<String, String> params) {
        return super.getCacheKey(displayPath,params);
    }

    @Override
    public boolean isCacheValid(RequestsCache cache, Map<String, String> params) {
        boolean valid = false;
        if (mAroundMePaths.contains(cache.getDisplayName())) {
            Map<String, String> entityExtras = cache.getExtras();
            // A registered path whose cache has no extras is never valid.
            if (entityExtras != null) {
                // A missing "dist" counts as 0; a non-numeric value throws NumberFormatException.
                Integer parameterRadius = params.containsKey("dist")?Integer.parseInt(params.get("dist")):0;
                Integer cacheRadius = entityExtras.containsKey("dist") ? Integer.parseInt(entityExtras.get("dist")) : 0;
                if (parameterRadius.equals(cacheRadius)) {
                    //controllo che parameterLocation sia contenuto nella sfera (tollerare 1/3 del raggio)
                    Location parameterLocation = new Location("");
                    // If either coordinate is absent the Location keeps latitude 0 and longitude
                    // 0.
                    if (params.containsKey("lat") && params.containsKey("lng")) {
                        parameterLocation.setLatitude(Float.parseFloat(params.get("lat")));
                        parameterLocation.setLongitude(Float.parseFloat(params.get("lng")));
                    }

                    Location cacheLocation = new Location("");
                    if (entityExtras.containsKey("lat") && entityExtras.containsKey("lng")) {
                        cacheLocation.setLatitude(Float.parseFloat(entityExtras.get("lat")));
                        cacheLocation.setLongitude(Float.parseFloat(entityExtras.get("lng")));
                    }
                    // distanceTo is in metres and the division is integer: dist 1000 allows 333 m,
                    // dist 2 allows 0, so only the identical point passes.
                    if(parameterLocation.distanceTo(cacheLocation)<=parameterRadius/3) {
                        valid = super.isCacheValid(cache,params);
                    }
                }

            }

        } else
            valid = super.isCacheValid(cache,params);
        return valid;
    }
}
