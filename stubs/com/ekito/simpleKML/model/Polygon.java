// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;

public class Polygon extends Geometry {

    @Element(required = false)
    private Boundary outerBoundaryIs;

    /**
     * A single inner boundary is mapped, where simpleKML's Polygon keeps a list of them for
     * several holes; extrude, tessellate and altitudeMode are not read either.
     */
    @Element(required = false)
    private Boundary innerBoundaryIs;

    public Boundary getOuterBoundaryIs() {
        return outerBoundaryIs;
    }

    public Boundary getInnerBoundaryIs() {
        return innerBoundaryIs;
    }
}
