/*
 * Walks an activity through getting fine location permission and then checking the device location
 * settings through Play services, and reports success through a single callback.
 * checkLocationPermission is the entry point: if permission is missing it requests it, with a
 * rationale snackbar first when one applies, and the host activity must forward
 * onRequestPermissionsResult and onActivityResult here so the flow can continue. Once permission
 * is held, checkGPSSettings either sends a settings check whose answer arrives in onResult, or
 * calls the callback at once when no connected client is given. A required settings resolution
 * opens a dialog whose OK result re-enters checkLocationPermission. savedInstanceState and
 * alreadyRequiredPermission stop that dialog from being shown again.
 */
package com.brarivel.commons.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.brarivel.commons.R;
import com.brarivel.commons.widget.SnackbarUtils;

public class LocationPermissionRequest implements ResultCallback<LocationSettingsResult> {
    /**
     * Request code for the permission dialog; onRequestPermissionsResult ignores results carrying
     * any other code.
     */
    public static final int REQUEST_CODE_LOCATION =10;
    /**
     * Passed to startResolutionForResult, and the only request code onActivityResult reacts to.
     */
    private static final int REQUEST_CHECK_SETTINGS = 3637;
    private final Activity mContext;
    private final LocationPermissionCallBack callBack;
    /**
     * String resource for the rationale snackbar; 0 turns the rationale off, so the permission is
     * requested directly.
     */
    private final int rationStringMessage;
    private final View snackBarView;
    /**
     * Only tested for null: a non-null bundle, as after the activity is recreated, suppresses both
     * the resolution dialog and the blocked-GPS snackbar.
     */
    private Bundle savedInstanceState;

    private LocationSettingsRequest.Builder mLocationSettingsRequest;

    /**
     * The settings request holds one high-accuracy LocationRequest and is built once here; each
     * settings check calls build() on the same builder.
     */
    public LocationPermissionRequest(Activity context,  LocationPermissionCallBack callBack, @StringRes int message, View snackBarView, Bundle savedInstanceState){
        mContext  =context;
        this.callBack = callBack;
        this.rationStringMessage = message;
        this.snackBarView = snackBarView;
        this.savedInstanceState = savedInstanceState;
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationSettingsRequest =  new LocationSettingsRequest.Builder()
                .addLocationRequest(request);
    }


    /**
     * If permission is already granted this goes straight to the settings check; otherwise it only
     * starts a request, and the flow resumes when the host forwards the permission result.
     */
    public void checkLocationPermission(@Nullable GoogleApiClient locationClient){
        //Location permission
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) && rationStringMessage!= 0) {
                // The indefinite snackbar stays until the user taps OK, so the system permission
                // dialog only appears after the rationale has been acknowledged.
                Snackbar.make(snackBarView, rationStringMessage, Snackbar.LENGTH_INDEFINITE)
                        .setAction(mContext.getString(android.R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(mContext,
                                        new String[]{ Manifest.permission.ACCESS_FINE_LOCATION },
                                        REQUEST_CODE_LOCATION);
                            }
                        })
                        .show();
            } else {

                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_LOCATION);
            }
        } else {
            checkGPSSettings(locationClient);
        }
    }


    /**
     * Must be called from the activity's permission callback; a denial ends the flow without any
     * callback.
     */
    public void onRequestPermissionsResult(@Nullable GoogleApiClient locationClient,int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Check if the only required permission has been granted; an interrupted request
            // gives no results.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Location permission has been granted, check the location settings
                checkGPSSettings(locationClient);
            }
        }
    }

    /**
     * With a null or disconnected client no settings check is made and the callback fires
     * immediately, as if the settings were satisfied.
     */
    private void checkGPSSettings(@Nullable GoogleApiClient locationClient){
        if(locationClient != null && locationClient.isConnected()) {
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(locationClient,
                            mLocationSettingsRequest.build());


            // The check is asynchronous; its outcome arrives in this object's onResult.
            result.setResultCallback(this);
        } else{
            callBack.onLocationPermissionsAndSettingsAcquired();
        }
    }


    /**
     * Check if we have to re-run the same operation again
     * @param locationClient
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(GoogleApiClient locationClient,int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled resolution dialog leaves the flow stopped
        // without a callback.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if(locationClient != null && locationClient.isConnected()){
                        // Restarts from the permission check, which leads back to a fresh settings
                        // check now that the user accepted the change; with no connected client
                        // nothing happens.
                        checkLocationPermission(locationClient);
                    }
                    break;
            }
        }
    }


    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();

        // Status codes other than the three below are ignored and no callback is made.
        switch(status.getStatusCode()){
            case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied. The client can
                // initialize location requests here.
                callBack.onLocationPermissionsAndSettingsAcquired();
                break;

            // The flag is only ever set to true, so each instance starts the resolution dialog at
            // most once, and never when the activity was restored from a saved state.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be
                // fixed by showing the user a dialog.
                if(savedInstanceState == null && !alreadyRequiredPermission) {
                    // Set before the attempt, so a failed intent send also counts as the one
                    // allowed attempt.
                    alreadyRequiredPermission =true;
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        status.startResolutionForResult(mContext, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    }
                }
                break;
            // The user is only told that GPS is blocked; the callback is not invoked in this case.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                if(savedInstanceState == null) {
                    // Location settings are not satisfied. However, we have no way
                    // to fix the settings so we won't show the dialog.
                    SnackbarUtils.createSnackbar(snackBarView, R.string.error_gps_blocked, Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    private boolean alreadyRequiredPermission;


    /**
     * Notified when permission is held and the settings check succeeded, or when no connected
     * client allowed the check to be made.
     */
    public interface LocationPermissionCallBack{
        public void onLocationPermissionsAndSettingsAcquired();
    }
}
