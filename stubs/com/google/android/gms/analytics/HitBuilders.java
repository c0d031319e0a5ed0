// Stand-in for play-services-analytics' HitBuilders, written from this project's callers
// (app/support/ContentItemDetailFragment, commons/app/AnalyticsApplication): hits as plain maps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> mHit = new HashMap<>();

        /**
         * The hit type is stored under the key "type"; the Analytics SDK's builders put it under
         * the Measurement Protocol key "&t".
         */
        HitBuilder(String type) {
            mHit.put("type", type);
        }

        @SuppressWarnings("unchecked")
        public T set(String key, String value) {
            mHit.put(key, value);
            return (T) this;
        }

        /**
         * Index 3 gives the key "cd3"; the SDK's builder writes "&cd3".
         */
        public T setCustomDimension(int index, String dimension) {
            return set("cd" + index, dimension);
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class SocialBuilder extends HitBuilder<SocialBuilder> {
        public SocialBuilder() {
            super("social");
        }

        /**
         * Network, action and target are stored under those plain names, where the SDK's
         * SocialBuilder uses "&sn", "&sa" and "&st".
         */
        public SocialBuilder setNetwork(String network) {
            return set("network", network);
        }

        public SocialBuilder setAction(String action) {
            return set("action", action);
        }

        public SocialBuilder setTarget(String target) {
            return set("target", target);
        }
    }
}
