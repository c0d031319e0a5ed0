/*
 * Holds a route as its encoded polyline string and decodes it into map points on the first
 * request, caching the list so later calls return the same object.
 */
package com.brarivel.googledirections;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A route of the directions service, kept as Google's encoded polyline.
 */
public class Route {
    private String mEncodedPolyline;
    private List<LatLng> mDecodedPolyline;

    public Route(String encodedPolyline) {
        mEncodedPolyline = encodedPolyline;
    }

    /**
     * Decodes the polyline: each value is a zig-zag encoded delta of 1e-5 degrees, written in 5-bit
     * chunks offset by 63, latitude first.
     */
    public List<LatLng> getDecodedPolyline() {
        if (mDecodedPolyline == null) {
            List<LatLng> points = new ArrayList<>();
            int index = 0;
            int lat = 0;
            int lng = 0;
            while (index < mEncodedPolyline.length()) {
                int[] deltas = new int[2];
                for (int i = 0; i < 2; i++) {
                    int shift = 0;
                    int value = 0;
                    int chunk;
                    do {
                        // Each char minus 63 yields 6 bits: the low 5 are data, added least
                        // significant first, and bit 0x20 means another chunk follows.
                        chunk = mEncodedPolyline.charAt(index++) - 63;
                        value |= (chunk & 0x1f) << shift;
                        shift += 5;
                    } while (chunk >= 0x20);
                    // Undoes the zig-zag step, where a set low bit marks a negative; e.g. value 3
                    // gives ~1 = -2 and value 4 gives 2.
                    deltas[i] = (value & 1) != 0 ? ~(value >> 1) : value >> 1;
                }
                // Values are deltas from the previous point, so the running sums give absolute
                // positions in 1e-5 degree units; e.g. 3850000 becomes 38.5.
                lat += deltas[0];
                lng += deltas[1];
                points.add(new LatLng(lat / 1e5, lng / 1e5));
            }
            mDecodedPolyline = points;
        }
        return mDecodedPolyline;
    }
}
