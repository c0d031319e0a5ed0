// Stand-in for twitter-core's models.Search, written from this project's callers
// (automotoepoca/twitter): the Gson shape of a search/tweets.json answer.
package com.twitter.sdk.android.core.models;

import java.util.List;

public class Search {

    /**
     * Only statuses is mapped; twitter-core's Search also carries search metadata.
     */
    public List<Tweet> statuses;
}
