// Stand-in for play-services-analytics' Tracker, written from this project's callers
// (app/support/ContentItemDetailFragment): hits are kept in memory and sent nowhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final List<Map<String, String>> mSentHits = new ArrayList<>();
    private String mScreenName;

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /**
     * Keeps a copy of the hit with the current screen name under "screen".
     */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (mScreenName != null)
            sent.put("screen", mScreenName);
        mSentHits.add(sent);
    }

    public List<Map<String, String>> getSentHits() {
        return mSentHits;
    }
}
