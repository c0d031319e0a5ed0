// Stand-in for twitter-core's Callback, written from this project's caller
// (automotoepoca/twitter/TwitterQuery): the Retrofit 1 callback of an asynchronous service method.
package com.twitter.sdk.android.core;

/**
 * Subclasses implement Retrofit's success and failure directly; twitter-core's Callback has them
 * take Result and TwitterException instead.
 */
public abstract class Callback<T> implements retrofit.Callback<T> {
}
