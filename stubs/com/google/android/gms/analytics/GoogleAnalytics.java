// Stand-in for play-services-analytics' GoogleAnalytics, written for this project's analytics
// callers (commons/app/AnalyticsApplication): makes trackers that send nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null)
            sInstance = new GoogleAnalytics();
        return sInstance;
    }

    /**
     * The tracking id is ignored and the tracker sends nothing, whereas the Analytics SDK's
     * tracker reports hits to that property.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
