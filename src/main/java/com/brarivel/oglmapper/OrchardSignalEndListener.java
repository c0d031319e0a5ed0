/*
 * Callback given the context, the JSON object, an OrchardError and a Bundle after a signal is
 * sent.
 */
package com.brarivel.oglmapper;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;

public interface OrchardSignalEndListener {
    void onSignalSent(Context context, JsonObject jsonObject, OrchardError error, Bundle bundle);
}
