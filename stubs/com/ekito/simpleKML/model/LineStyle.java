// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;

/**
 * Width takes KML's default (1) when absent.
 */
public class LineStyle {

    /**
     * Only color and width are mapped; the colorMode of simpleKML's ColorStyle base is not read.
     */
    @Element(required = false)
    private String color;

    @Element(required = false)
    private Float width = 1f;

    public String getColor() {
        return color;
    }

    public Float getWidth() {
        return width;
    }
}
