// Stand-in for play-services-iid's InstanceID, written from this project's caller
// (oglmapper/gcm/MessagingTokenManager): a push token made on this device, kept per app install.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * The same sender and scope give the same token until the app's data is cleared.
     */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        // Makes a random UUID and keeps it in preferences under sender, "|" and scope, so sender
        // "42" with scope "GCM" is stored under the key "42|GCM". No server is asked and no
        // IOException is ever thrown, whereas play-services-iid fetches a token from Google that
        // the sender can push to.
        String key = authorizedEntity + "|" + scope;
        String token = mPreferences.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            mPreferences.edit().putString(key, token).apply();
        }
        return token;
    }
}
