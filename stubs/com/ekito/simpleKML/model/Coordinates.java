// Stand-in for the simpleKML model (com.ekito.simpleKML), written from this project's callers
// (commons/map/KMLToMapImport): read with simple-xml by com.ekito.simpleKML.Serializer.
package com.ekito.simpleKML.model;

import java.util.ArrayList;
import java.util.List;

/**
 * KML coordinates text: tuples separated by white space.
 */
public class Coordinates {

    private final List<Coordinate> list = new ArrayList<>();

    public Coordinates(String text) {
        for (String tuple : text.trim().split("\\s+")) {
            if (!tuple.isEmpty())
                list.add(new Coordinate(tuple));
        }
    }

    public List<Coordinate> getList() {
        return list;
    }
}
