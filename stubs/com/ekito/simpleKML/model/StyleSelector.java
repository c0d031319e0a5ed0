// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Attribute;

public abstract class StyleSelector {

    @Attribute(required = false)
    private String id;

    public String getId() {
        return id;
    }
}
