// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;

/**
 * Maps icon, line and polygon styles only; simpleKML's Style also reads LabelStyle, BalloonStyle
 * and ListStyle.
 */
public class Style extends StyleSelector {

    @Element(name = "IconStyle", required = false)
    private IconStyle iconStyle;

    @Element(name = "LineStyle", required = false)
    private LineStyle lineStyle;

    @Element(name = "PolyStyle", required = false)
    private PolyStyle polyStyle;

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public PolyStyle getPolyStyle() {
        return polyStyle;
    }
}
