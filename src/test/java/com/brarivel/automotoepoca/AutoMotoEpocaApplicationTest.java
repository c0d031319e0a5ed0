package com.brarivel.automotoepoca;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoMotoEpocaApplicationTest {

    @Test
    public void startsWithDatabaseOpenAndCacheManager() {
        AutoMotoEpocaApplication app = (AutoMotoEpocaApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getDaoSession().getDatabase().isOpen());
        assertNotNull(app.getCacheManager());
    }
}
