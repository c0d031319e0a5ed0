/*
 * Callback given the context, the JSON response, an OrchardError and a Bundle when an upload
 * completes.
 */
package com.brarivel.oglmapper;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

public interface OrchardUploadCompleteEndListener {
    void onUploadCompleted(Context context, JsonElement response, OrchardError error, Bundle bundle);
}
