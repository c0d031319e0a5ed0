package com.brarivel.oglmapper.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonArray;

/**
 * Interface for registration listeners
 */
public interface RegistrationListener {

    /**
     * Called with the result of a user registration.
     *
     * @param context   the current context
     * @param validData returned data, may be null
     * @param provider  the login provider of the request
     */
    void userRegistered(@NonNull Context context, @Nullable JsonArray validData, @NonNull String provider);
}
