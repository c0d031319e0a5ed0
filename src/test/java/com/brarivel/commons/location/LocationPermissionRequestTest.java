/*
 * Takes LocationPermissionRequest through a runtime permission exchange. checkLocationPermission
 * must ask for the permission under REQUEST_CODE_LOCATION without calling the acquired callback,
 * and only a granted result handed to onRequestPermissionsResult may call it. A denied reply and
 * then an empty one leave the counter at 0, and the final grant raises it to exactly 1.
 */
package com.brarivel.commons.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionRequestTest {

    @Test
    public void asksPermissionThenReportsAcquiredWithoutSettingsClient() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda count calls, because a captured local int could not
        // be changed inside it.
        int[] acquired = {0};
        LocationPermissionRequest request = new LocationPermissionRequest(activity,
                () -> acquired[0]++, 0, new View(activity), null);

        request.checkLocationPermission(null);
        assertEquals(0, acquired[0]);
        // The shadow keeps the last requestPermissions call, so its requestCode shows that the
        // request actually went out.
        assertEquals(LocationPermissionRequest.REQUEST_CODE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestCode);

        request.onRequestPermissionsResult(null, LocationPermissionRequest.REQUEST_CODE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, acquired[0]);
        // an interrupted request answers with no results
        request.onRequestPermissionsResult(null, LocationPermissionRequest.REQUEST_CODE_LOCATION, new String[0], new int[0]);
        assertEquals(0, acquired[0]);
        request.onRequestPermissionsResult(null, LocationPermissionRequest.REQUEST_CODE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The count is exactly 1, so the grant ran the callback once and the earlier denied and
        // empty replies added nothing.
        assertEquals(1, acquired[0]);
    }
}
