/*
 * Task contract: execute runs with a Context, an Ion client, a useTestBackend flag and optional
 * Bundle data, and returns a non-null Message.
 */
package com.brarivel.oglmapper;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.koushikdutta.ion.Ion;

public interface ServiceTask {

    @NonNull
    Message execute(@NonNull Context context, @NonNull Ion ion, boolean useTestBackend, @Nullable Bundle extendedData);
}
