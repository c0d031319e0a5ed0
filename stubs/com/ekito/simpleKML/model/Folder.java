// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

import java.util.List;

public class Folder extends Feature {

    /**
     * Only these three kinds are read, while simpleKML also lists overlays and network links.
     */
    @ElementListUnion({
            @ElementList(entry = "Document", inline = true, type = Document.class, required = false),
            @ElementList(entry = "Folder", inline = true, type = Folder.class, required = false),
            @ElementList(entry = "Placemark", inline = true, type = Placemark.class, required = false)
    })
    private List<Feature> featureList;

    public List<Feature> getFeatureList() {
        return featureList;
    }
}
