// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Root;

@Root(name = "kml", strict = false)
public class Kml {

    /**
     * Only Document, Folder or Placemark is accepted as the root feature; simpleKML's Kml also
     * takes NetworkLink and the overlays, and maps NetworkLinkControl.
     */
    @ElementUnion({
            @Element(name = "Document", type = Document.class, required = false),
            @Element(name = "Folder", type = Folder.class, required = false),
            @Element(name = "Placemark", type = Placemark.class, required = false)
    })
    private Feature feature;

    public Feature getFeature() {
        return feature;
    }
}
