/*
 * Gives the app one lazily created Google Analytics tracker and sends social hits through it,
 * doing nothing while no tracking id is configured.
 */
package com.brarivel.commons.app;

import android.app.Application;
import android.text.TextUtils;

import com.brarivel.commons.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Application that owns the Google Analytics tracker, made on first use from the
 * analytics_tracking_id resource; with an empty id there is no tracker.
 */
public class AnalyticsApplication extends Application {

    private Tracker mTracker;

    /**
     * Synchronized so concurrent first calls create only one tracker; with an empty id it returns
     * null and checks the resource again on every call.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null && !TextUtils.isEmpty(getString(R.string.analytics_tracking_id))) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics_tracking_id));
        }
        return mTracker;
    }

    public void sendSocial(String network, String action, String target) {
        Tracker tracker = getDefaultTracker();
        // Null when the tracking id is empty, in which case the hit is dropped.
        if (tracker != null) {
            tracker.send(new HitBuilders.SocialBuilder().setNetwork(network).setAction(action).setTarget(target).build());
        }
    }
}
