/*
 * Retrofit interface that sends a GET to Twitter's v1.1 tweet search endpoint. The query and
 * result type go in as URL parameters, and the parsed Search result is delivered asynchronously to
 * the callback.
 */
package com.brarivel.automotoepoca.twitter;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.models.Search;

import retrofit.http.GET;
import retrofit.http.Query;

public interface TwitterQuery {

    @GET("/1.1/search/tweets.json")
    void show(@Query("q") String query, @Query("result_type") String result_type, Callback<Search> cb);

}
