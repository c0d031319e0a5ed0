/*
 * Location data of an item: Location and LatLng, KML media, address, and the validity flag the map
 * checks.
 */
package com.brarivel.oglmapper.content.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface MapPart {

    Location getLocation();

    LatLng getLatLng();

    List<MediaPart> getKMLs();

    boolean isValid();

    String getLocationAddress();

}
