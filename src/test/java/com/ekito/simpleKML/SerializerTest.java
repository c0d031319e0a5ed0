package com.ekito.simpleKML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ekito.simpleKML.model.Coordinate;
import com.ekito.simpleKML.model.Document;
import com.ekito.simpleKML.model.Folder;
import com.ekito.simpleKML.model.Kml;
import com.ekito.simpleKML.model.LineString;
import com.ekito.simpleKML.model.Placemark;
import com.ekito.simpleKML.model.Point;
import com.ekito.simpleKML.model.Polygon;
import com.ekito.simpleKML.model.Style;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class SerializerTest {

    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\">"
            + "<Document><name>Circuit</name><open>1</open>"
            + "<Style id=\"track\"><LineStyle><color>ff0000ff</color><width>2.5</width></LineStyle>"
            + "<PolyStyle><fill>0</fill></PolyStyle><BalloonStyle><text>x</text></BalloonStyle></Style>"
            + "<StyleMap id=\"m\"><Pair><key>normal</key></Pair></StyleMap>"
            + "<Placemark><name>Start</name><gx:balloonVisibility>1</gx:balloonVisibility><styleUrl>#track</styleUrl><LookAt><range>10</range></LookAt>"
            + "<Point><coordinates> 12.5,41.9,0 </coordinates></Point></Placemark>"
            + "<Folder><name>Roads</name><Placemark><ExtendedData><Data name=\"a\"><value>1</value></Data></ExtendedData>"
            + "<LineString><tessellate>1</tessellate><coordinates>\n  12.1,41.1,0\n  12.2,41.2\t12.3,41.3,5\n</coordinates></LineString>"
            + "</Placemark></Folder>"
            + "<Placemark><Polygon>"
            + "<outerBoundaryIs><LinearRing><coordinates>1,2,0 3,2,0 3,4,0 1,2,0</coordinates></LinearRing></outerBoundaryIs>"
            + "<innerBoundaryIs><LinearRing><coordinates>2,2.5 2.5,2.5 2,3 2,2.5</coordinates></LinearRing></innerBoundaryIs>"
            + "</Polygon></Placemark>"
            + "</Document></kml>";

    @Test
    public void readsDocumentStylesAndGeometriesSkippingUnknownElements() throws Exception {
        Kml kml = new Serializer().read(new ByteArrayInputStream(KML.getBytes(StandardCharsets.UTF_8)));

        Document document = (Document) kml.getFeature();
        assertEquals("Circuit", document.getName());
        assertEquals(1, document.getStyleSelector().size());
        Style style = (Style) document.getStyleSelector().get(0);
        assertEquals("track", style.getId());
        assertEquals("ff0000ff", style.getLineStyle().getColor());
        assertEquals(2.5f, style.getLineStyle().getWidth(), 0f);
        assertEquals(0, (int) style.getPolyStyle().getFill());
        assertEquals(1, (int) style.getPolyStyle().getOutline());
        assertNull(style.getIconStyle());

        assertEquals(3, document.getFeatureList().size());
        Placemark start = (Placemark) document.getFeatureList().get(0);
        assertEquals("#track", start.getStyleUrl());
        Coordinate point = ((Point) start.getGeometryList().get(0)).getCoordinates();
        assertEquals(12.5, point.getLongitude(), 0);
        assertEquals(41.9, point.getLatitude(), 0);

        Folder folder = (Folder) document.getFeatureList().get(1);
        LineString line = (LineString) ((Placemark) folder.getFeatureList().get(0)).getGeometryList().get(0);
        List<Coordinate> coordinates = line.getCoordinates().getList();
        assertEquals(3, coordinates.size());
        assertEquals(12.2, coordinates.get(1).getLongitude(), 0);
        assertEquals(41.3, coordinates.get(2).getLatitude(), 0);

        Polygon polygon = (Polygon) ((Placemark) document.getFeatureList().get(2)).getGeometryList().get(0);
        assertEquals(4, polygon.getOuterBoundaryIs().getLinearRing().getCoordinates().getList().size());
        Coordinate hole = polygon.getInnerBoundaryIs().getLinearRing().getCoordinates().getList().get(2);
        assertEquals(2, hole.getLongitude(), 0);
        assertEquals(3, hole.getLatitude(), 0);
    }
}
