// Stand-in for twitter-core's models.Tweet, written from this project's callers
// (automotoepoca/twitter): the field of a status that our callers read.
package com.twitter.sdk.android.core.models;

public class Tweet {

    /**
     * Only the id is mapped; twitter-core's Tweet also holds text, user and more.
     */
    public long id;
}
