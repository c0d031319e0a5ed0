/*
 * Base for map-part entities that store a coordinate as two nullable doubles and convert it to an
 * Android Location or a Maps LatLng. It also gathers KML media parts by reading relation rows
 * through reflection on the concrete entity.
 */
package com.brarivel.oglmapper.content.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.brarivel.oglmapper.ClassUtils;

import java.util.LinkedList;
import java.util.List;

public abstract class LocationFieldItem implements MapPart {

    public abstract Double getLatitude();

    public abstract Double getLongitude();


    @Override
    public Location getLocation() {
        // The provider string is empty and only latitude and longitude are set, so the other
        // Location fields keep their defaults.
        Location loc = new Location("");
        loc.setLatitude(getLatitude());
        loc.setLongitude(getLongitude());
        return loc;
    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    /**
     * A null in either coordinate, or the exact pair (0.0, 0.0), counts as invalid; for example
     * (0.0, 12.5) is valid.
     */
    public boolean isValid () {
        return getLatitude() != null &&  getLongitude() != null && !(getLatitude().equals(0.0) && getLongitude().equals(0.0));
    }

    @Override
    public List<MediaPart> getKMLs() {
        // implementing entities are accessed by reflection
        List<MediaPart> ret = null;
        // Calls a getter named getMapSourceFileMediaParts on the concrete entity. A null result
        // makes the method return null rather than an empty list.
        List<Object> relationRows = (List<Object>) ClassUtils.getValueInDestination("getMapSourceFileMediaParts", this);
        if (relationRows != null) {
            ret = new LinkedList<>();
            for (Object relationRow : relationRows) {
                // Each relation row's getMediaPart result is added in list order.
                MediaPart mediaPart = (MediaPart) ClassUtils.getValueInDestination("getMediaPart", relationRow);
                ret.add(mediaPart);
            }
        }
        return ret;
    }
}
