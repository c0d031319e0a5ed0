// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

/**
 * One KML tuple "longitude,latitude[,altitude]".
 */
public class Coordinate {

    private final Double longitude;
    private final Double latitude;
    private final Double altitude;

    public Coordinate(String tuple) {
        String[] parts = tuple.trim().split(",");
        longitude = Double.valueOf(parts[0].trim());
        latitude = Double.valueOf(parts[1].trim());
        altitude = parts.length > 2 ? Double.valueOf(parts[2].trim()) : null;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    @Override
    public String toString() {
        return longitude + "," + latitude + (altitude != null ? "," + altitude : "");
    }
}
