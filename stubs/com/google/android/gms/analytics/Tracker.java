// Stand-in for play-services-analytics' Tracker, written from this project's callers
// (app/support/ContentItemDetailFragment): hits are sent nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    /**
     * Both methods do nothing; the SDK's Tracker keeps the screen name and dispatches hits.
     */
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
