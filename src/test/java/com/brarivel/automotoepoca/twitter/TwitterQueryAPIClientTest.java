/*
 * Runs a tweet search through TwitterQueryAPIClient against AppHost, using the filters of a
 * ConfigurazioneTwitter and the "recent" result type. The callback stores either the Search or the
 * RetrofitError in an AtomicReference. The test idles until one of them arrives and then reads the
 * returned tweet ids.
 */
package com.brarivel.automotoepoca.twitter;

import static org.junit.Assert.assertEquals;

import com.brarivel.automotoepoca.AppHost;
import com.brarivel.automotoepoca.ogl.ConfigurazioneTwitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.models.Search;
import com.twitter.sdk.android.core.models.Tweet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class TwitterQueryAPIClientTest {

    @Test
    public void searchAnswersTheTweetsMatchingTheConfiguredFilters() throws Exception {
        AppHost host = AppHost.start();
        try {
            TweetsLoadingConfiguration configuration = new ConfigurazioneTwitter(1L, "raduno monza OR #automotoepoca");
            // The callback runs on another path than the test code, so the outcome is handed over
            // through an AtomicReference. A null value means no answer has arrived yet.
            AtomicReference<Object> answer = new AtomicReference<>();
            new TwitterQueryAPIClient(new Session(null)).getTwitterQuery().show(configuration.getFilters(), "recent",
                    new Callback<Search>() {
                        @Override
                        public void success(Search search, Response response) {
                            answer.set(search);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            answer.set(error);
                        }
                    });
            host.idleUntil(() -> answer.get() != null);
            List<Long> ids = new ArrayList<>();
            // A failure stores a RetrofitError, and this cast then fails the test.
            for (Tweet tweet : ((Search) answer.get()).statuses)
                ids.add(tweet.id);
            // Only the tweets the host matches to the configured filter string are expected, in
            // the order the search returns them.
            assertEquals(Arrays.asList(1001L, 1004L), ids);
        } finally {
            host.stop();
        }
    }
}
