/*
 * Checks AroundLocationCacheManager's rule for paths registered with addAroundMePath: the cache
 * extras must carry the request's radius and a point close to the request's. Other paths are
 * checked against the plain age rule instead.
 */
package com.brarivel.oglmapper.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarivel.automotoepoca.ogl.RequestsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AroundLocationCacheManagerTest {

    private static HashMap<String, String> around(String dist, String lat, String lng) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dist", dist);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    @Test
    public void aroundMePathNeedsSameRadiusAndAPointWithinAThirdOfIt() {
        AroundLocationCacheManager manager = new AroundLocationCacheManager(RuntimeEnvironment.getApplication());
        manager.addAroundMePath("poi");
        RequestsCache cache = new RequestsCache(1L, "poi", new Date(), "[30]", null);
        // Without extras the cache never serves an around-me path.
        assertFalse(manager.isCacheValid(cache, around("1000", "45.0", "7.0")));
        cache.setExtras(around("1000", "45.0", "7.0"));
        // About 220 m away: within 1000 / 3.
        assertTrue(manager.isCacheValid(cache, around("1000", "45.002", "7.0")));
        // About 440 m away.
        assertFalse(manager.isCacheValid(cache, around("1000", "45.004", "7.0")));
        // Same point with a different radius fails: the radius must match exactly, and a larger
        // one does not cover the request.
        assertFalse(manager.isCacheValid(cache, around("2000", "45.0", "7.0")));
        // Other paths only follow the age rule.
        cache.setDisplayName("blog");
        // Changing the display name changes the path the rule is chosen by, so the around-me rule
        // no longer applies.
        assertTrue(manager.isCacheValid(cache, new HashMap<String, String>()));
        cache.setDateExecuted(new Date(System.currentTimeMillis() - 3600 * 1000L));
        // One hour old already exceeds the validity applied to this path.
        assertFalse(manager.isCacheValid(cache, new HashMap<String, String>()));
    }
}
