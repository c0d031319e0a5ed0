/*
 * Forwards every push intent it receives to OrchardService as a wakeful start, changing only its
 * target component.
 */
package com.brarivel.oglmapper.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.brarivel.oglmapper.OrchardService;

/**
 * Receives com.google.android.c2dm.intent.RECEIVE and hands the push to OrchardService, keeping
 * the device awake until the service calls completeWakefulIntent.
 */
public class GoogleCloudMessagingReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action stays com.google.android.c2dm.intent.RECEIVE, which the service routes.
        intent.setComponent(new ComponentName(context.getPackageName(), OrchardService.class.getName()));
        // Holds a wake lock until the service calls completeWakefulIntent with this intent.
        startWakefulService(context, intent);
        // Sets the result code of the broadcast to RESULT_OK.
        setResultCode(Activity.RESULT_OK);
    }
}
