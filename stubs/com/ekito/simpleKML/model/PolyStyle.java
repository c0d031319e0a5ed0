// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;

/**
 * fill and outline are 0 or 1, colour aabbggrr; absent values take KML's defaults (1, white).
 */
public class PolyStyle {

    /**
     * colorMode, which simpleKML's ColorStyle base also maps, is not read here.
     */
    @Element(required = false)
    private String color = "ffffffff";

    @Element(required = false)
    private Integer fill = 1;

    @Element(required = false)
    private Integer outline = 1;

    public String getColor() {
        return color;
    }

    public Integer getFill() {
        return fill;
    }

    public Integer getOutline() {
        return outline;
    }
}
