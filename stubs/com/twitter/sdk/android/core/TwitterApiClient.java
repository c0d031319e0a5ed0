// Stand-in for twitter-core's TwitterApiClient, written from this project's callers
// (automotoepoca/twitter): builds Retrofit 1 services against a settable API endpoint.
package com.twitter.sdk.android.core;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class TwitterApiClient {

    private static String sApiEndpoint = "http://localhost:8089";

    private final RestAdapter mRestAdapter;

    /**
     * Base URL of the clients created after this call.
     */
    public static void setApiEndpoint(String apiEndpoint) {
        sApiEndpoint = apiEndpoint;
    }

    /**
     * A session with a token sends it as "Authorization: Bearer <token>".
     */
    public TwitterApiClient(final Session session) {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(sApiEndpoint)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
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
