/*
 * Twitter API client tied to a session. It hands out the search interface as one of its services.
 */
package com.brarivel.automotoepoca.twitter;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterApiClient;

public class TwitterQueryAPIClient extends TwitterApiClient {

    public TwitterQueryAPIClient(Session session) {
        super(session);
    }

    /**
     * Provide the TwitterQuery search service
     */
    public TwitterQuery getTwitterQuery() {
        // The base client builds the TwitterQuery implementation from its own configured REST
        // adapter.
        return getService(TwitterQuery.class);
    }

}
