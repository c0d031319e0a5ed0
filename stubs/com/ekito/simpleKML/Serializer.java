// Stand-in for simpleKML's Serializer (com.ekito.simpleKML), written for this project's KML
// loading: reads a KML stream into the model with simple-xml, skipping unknown elements.
package com.ekito.simpleKML;

import com.ekito.simpleKML.model.Coordinate;
import com.ekito.simpleKML.model.Coordinates;
import com.ekito.simpleKML.model.Kml;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;
import org.simpleframework.xml.transform.Transform;

import java.io.InputStream;

public class Serializer {

    private final Persister mPersister;

    public Serializer() {
        RegistryMatcher matcher = new RegistryMatcher();
        matcher.bind(Coordinate.class, new Transform<Coordinate>() {
            @Override
            public Coordinate read(String value) {
                return new Coordinate(value);
            }

            @Override
            public String write(Coordinate value) {
                // Writing coordinates back throws in this stub, which also has no write method,
                // while simpleKML's Serializer can write a Kml model out as KML.
                throw new UnsupportedOperationException();
            }
        });
        matcher.bind(Coordinates.class, new Transform<Coordinates>() {
            @Override
            public Coordinates read(String value) {
                return new Coordinates(value);
            }

            @Override
            public String write(Coordinates value) {
                throw new UnsupportedOperationException();
            }
        });
        mPersister = new Persister(matcher);
    }

    public Kml read(InputStream in) throws Exception {
        return mPersister.read(Kml.class, in, false);
    }
}
