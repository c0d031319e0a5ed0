// Stand-in for twitter-core's Session, written from this project's callers (automotoepoca/twitter):
// holds the token of a sign-in made elsewhere.
package com.twitter.sdk.android.core;

public class Session {

    /**
     * A plain string, where twitter-core's Session holds an AuthToken object and a user id.
     */
    private final String mAuthToken;

    public Session(String authToken) {
        mAuthToken = authToken;
    }

    public String getAuthToken() {
        return mAuthToken;
    }
}
