/*
 * Starts OrchardStandInServer on its default port and data, then runs
 * AddressSearchLoader.loadInBackground directly on the test thread for a free-text query. It
 * checks the single FormattedAddress that comes back: its text and its longitude.
 */
package com.brarivel.commons.location.support;

import static org.junit.Assert.assertEquals;

import com.brarivel.commons.location.FormattedAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import orchard.standin.OrchardStandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddressSearchLoaderTest {

    /** Geocoder has no backend here and throws, so the loader asks the HTTP geocode service. */
    @Test
    public void fallsBackToTheGeocodeServiceWhenGeocoderFails() throws Exception {
        OrchardStandInServer server = OrchardStandInServer.start(OrchardStandInServer.DEFAULT_PORT,
                new File(OrchardStandInServer.DEFAULT_DATA));
        // The server is stopped in finally so that a failed assertion does not leave the port
        // bound for the next test.
        try {
            List<FormattedAddress> found = new AddressSearchLoader(RuntimeEnvironment.getApplication(),
                    "castello 1, torino", null).loadInBackground();
            assertEquals(1, found.size());
            assertEquals("Piazza Castello 1, Torino", found.get(0).toString());
            // The 1e-6 tolerance allows for rounding of the parsed double.
            assertEquals(7.68, found.get(0).getAddress().getLongitude(), 1e-6);
        } finally {
            server.stop();
        }
    }
}
