// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;

/**
 * Maps only coordinates; simpleKML's LineString also reads extrude, tessellate and altitudeMode.
 */
public class LineString extends Geometry {

    @Element(required = false)
    private Coordinates coordinates;

    public Coordinates getCoordinates() {
        return coordinates;
    }
}
