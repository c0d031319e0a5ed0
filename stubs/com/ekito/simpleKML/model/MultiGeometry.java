// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

import java.util.List;

public class MultiGeometry extends Geometry {

    @ElementListUnion({
            @ElementList(entry = "Point", inline = true, type = Point.class, required = false),
            @ElementList(entry = "LineString", inline = true, type = LineString.class, required = false),
            @ElementList(entry = "LinearRing", inline = true, type = LinearRing.class, required = false),
            @ElementList(entry = "Polygon", inline = true, type = Polygon.class, required = false),
            @ElementList(entry = "MultiGeometry", inline = true, type = MultiGeometry.class, required = false)
    })
    private List<Geometry> geometryList;

    public List<Geometry> getGeometryList() {
        return geometryList;
    }
}
