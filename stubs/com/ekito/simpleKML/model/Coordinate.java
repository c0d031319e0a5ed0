// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

/**
 * One KML tuple "longitude,latitude[,altitude]"; the altitude is not read.
 */
public class Coordinate {

    private final Double longitude;
    private final Double latitude;

    public Coordinate(String tuple) {
        String[] parts = tuple.trim().split(",");
        longitude = Double.valueOf(parts[0].trim());
        latitude = Double.valueOf(parts[1].trim());
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
}
