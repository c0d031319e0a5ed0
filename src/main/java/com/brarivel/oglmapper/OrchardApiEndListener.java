/*
 * Callback given the context, the JSON response, an OrchardError and a Bundle when an API call
 * ends.
 */
package com.brarivel.oglmapper;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

public interface OrchardApiEndListener {
    void onApiInvoked(Context context, JsonElement jsonElement, OrchardError orchardError, Bundle bundle);
}
