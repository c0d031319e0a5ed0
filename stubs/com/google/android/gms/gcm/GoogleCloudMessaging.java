// Stand-in for play-services-gcm's GoogleCloudMessaging, written from this project's caller
// (oglmapper/OrchardService): tells the type of a received push intent.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final GoogleCloudMessaging sInstance = new GoogleCloudMessaging();

    public static GoogleCloudMessaging getInstance(Context context) {
        return sInstance;
    }

    /**
     * @return the intent's "message_type" extra, MESSAGE_TYPE_MESSAGE when absent.
     */
    public String getMessageType(Intent intent) {
        // The intent's action is not checked; the GCM library answers null for any intent that is
        // not a RECEIVE broadcast.
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
