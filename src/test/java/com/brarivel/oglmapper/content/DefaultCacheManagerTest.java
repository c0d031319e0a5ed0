/*
 * Checks DefaultCacheManager's two rules. An entry is valid while its age is under the validity
 * set for its path, or under the default when none is set. A stored game rand value must also
 * equal the requested one. The second test checks how cache keys are formed.
 */
package com.brarivel.oglmapper.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarivel.automotoepoca.ogl.RequestsCache;
import com.brarivel.oglmapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DefaultCacheManagerTest {

    private static RequestsCache executedSecondsAgo(String path, int seconds) {
        return new RequestsCache(1L, path, new Date(System.currentTimeMillis() - seconds * 1000L), "[30]", null);
    }

    @Test
    public void validityByPathThenDefaultAndGameRandMustMatch() {
        DefaultCacheManager manager = new DefaultCacheManager(RuntimeEnvironment.getApplication());
        manager.setDefaultCacheValidity(300);
        manager.setCacheValidity("blog", 60);
        Map<String, String> none = Collections.emptyMap();
        // With a 300 s default and 60 s for "blog": "poi" at 200 s passes and at 400 s fails,
        // while "blog" at 200 s fails because its own shorter validity wins.
        assertTrue(manager.isCacheValid(executedSecondsAgo("poi", 200), none));
        assertFalse(manager.isCacheValid(executedSecondsAgo("poi", 400), none));
        assertFalse(manager.isCacheValid(executedSecondsAgo("blog", 200), none));

        String randKey = RuntimeEnvironment.getApplication().getString(R.string.orchard_query_game_rand);
        HashMap<String, String> extras = new HashMap<>();
        extras.put(randKey, "7");
        RequestsCache game = executedSecondsAgo("giochi", 10);
        game.setExtras(extras);
        assertTrue(manager.isCacheValid(game, extras));
        // The entry is only 10 s old, so the failure comes from the requested rand 8 not matching
        // the stored 7.
        assertFalse(manager.isCacheValid(game, Collections.singletonMap(randKey, "8")));
    }

    @Test
    public void cacheKeyAppendsResultTarget() {
        DefaultCacheManager manager = new DefaultCacheManager(RuntimeEnvironment.getApplication());
        // The resultTarget value is appended to the path with no separator, "news" + "top". Null
        // parameters leave the path unchanged.
        assertEquals("newstop", manager.getCacheKey("news", Collections.singletonMap("resultTarget", "top")));
        assertEquals("news", manager.getCacheKey("news", null));
    }
}
