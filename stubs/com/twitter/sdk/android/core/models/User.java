// Stand-in for twitter-core's models.User, written from this project's callers
// (automotoepoca/twitter): the author of a Tweet.
package com.twitter.sdk.android.core.models;

public class User {

    public String name;
}
