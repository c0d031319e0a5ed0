/*
 * Runs two checks on Route. A Request sent through the app host for two Locations must call back
 * with no error and a Route whose decoded polyline runs from the first location to the second. A
 * fixed encoded polyline must decode to three given points. The host is stopped in finally so that
 * its server does not outlive the test.
 */
package com.brarivel.googledirections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;
import com.brarivel.automotoepoca.AppHost;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void directionsRequestGivesTheRouteBetweenTheTwoLocations() throws Exception {
        AppHost host = AppHost.start();
        try {
            // Slot 0 holds the error and slot 1 the result. The wait ends when either is set, so a
            // failed request still ends the wait and shows up in the asserts.
            final Object[] answer = new Object[2];
            new Request(RuntimeEnvironment.getApplication(), location(45.0322, 7.6736), location(45.6156, 9.2811))
                    .load((error, result) -> {
                        answer[0] = error;
                        answer[1] = result;
                    });
            host.idleUntil(() -> answer[0] != null || answer[1] != null);
            assertNull(answer[0]);
            List<LatLng> points = ((Route) answer[1]).getDecodedPolyline();
            // The decoded line must hold just the origin and the destination, each matched to
            // within 1e-6 degrees.
            assertEquals(2, points.size());
            assertEquals(45.0322, points.get(0).latitude, 1e-6);
            assertEquals(7.6736, points.get(0).longitude, 1e-6);
            assertEquals(45.6156, points.get(1).latitude, 1e-6);
            assertEquals(9.2811, points.get(1).longitude, 1e-6);
        } finally {
            host.stop();
        }
    }

    @Test
    public void decodesGooglesDocumentedPolyline() {
        List<LatLng> points = new Route("_p~iF~ps|U_ulLnnqC_mqNvxq`@").getDecodedPolyline();
        // LatLng.equals compares the doubles exactly, so the decoder must give exactly these
        // values with no rounding drift.
        assertEquals(3, points.size());
        assertEquals(new LatLng(38.5, -120.2), points.get(0));
        assertEquals(new LatLng(40.7, -120.95), points.get(1));
        assertEquals(new LatLng(43.252, -126.453), points.get(2));
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
