// Stand-in for twitter-core's models.Tweet, written from this project's callers
// (automotoepoca/twitter): the fields of a status that Search carries.
package com.twitter.sdk.android.core.models;

public class Tweet {

    public long id;

    public String text;

    public User user;
}
