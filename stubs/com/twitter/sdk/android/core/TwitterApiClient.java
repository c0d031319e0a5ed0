// Stand-in for twitter-core's TwitterApiClient, written from this project's callers
// (automotoepoca/twitter): builds Retrofit 1 services against the stand-in server.
package com.twitter.sdk.android.core;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class TwitterApiClient {

    /**
     * Requests go to a server on this machine, not to the Twitter API host.
     */
    private static final String API_ENDPOINT = "http://localhost:8089";

    private final RestAdapter mRestAdapter;

    /**
     * A session with a token sends it as "Authorization: Bearer <token>".
     */
    public TwitterApiClient(final Session session) {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(API_ENDPOINT)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // The token goes as a bearer header, and no header is sent at all when
                        // session or token is null; twitter-core instead authenticates requests
                        // from the session's credentials.
                        if (session != null && session.getAuthToken() != null)
                            request.addHeader("Authorization", "Bearer " + session.getAuthToken());
                    }
                })
                .build();
    }

    protected <T> T getService(Class<T> cls) {
        return mRestAdapter.create(cls);
    }
}
