/*
 * Draws a parsed KML tree on a GoogleMap as markers, polylines and polygons, and returns the
 * bounds of the coordinates it drew. showKMLInMap first removes whatever this instance added on
 * its previous call, then walks Document, Folder and Placemark features recursively, handing each
 * placemark geometry to addGeometry. Every drawn point is fed into one shared
 * LatLngBounds.Builder. Line styles come from the placemark's inline styles, or for LineStrings
 * from a styleUrl resolved against the styles of the last Document seen, and KML aabbggrr colours
 * are converted to Android ARGB. Removal only covers elements this instance recorded, so redrawing
 * the same map must go through the same instance.
 */
package com.brarivel.commons.map;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ekito.simpleKML.model.Boundary;
import com.ekito.simpleKML.model.Coordinate;
import com.ekito.simpleKML.model.Document;
import com.ekito.simpleKML.model.Feature;
import com.ekito.simpleKML.model.Folder;
import com.ekito.simpleKML.model.Geometry;
import com.ekito.simpleKML.model.Kml;
import com.ekito.simpleKML.model.LineStyle;
import com.ekito.simpleKML.model.MultiGeometry;
import com.ekito.simpleKML.model.Placemark;
import com.ekito.simpleKML.model.PolyStyle;
import com.ekito.simpleKML.model.Style;
import com.ekito.simpleKML.model.StyleSelector;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brarivel.commons.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class KMLToMapImport {
    private Context mContext;
    /**
     * When false, Point geometries are skipped entirely: they are neither drawn nor counted in the
     * bounds.
     */
    private boolean mShowMarkers;
    /**
     * Pixel size of a dimension resource; KML line widths for polylines are multiplied by it, so a
     * width of 2 with a 3px scale gives 6px.
     */
    private float mPixelScaleSize;

    /**
     * Holds the Marker, Polygon and Polyline objects returned by the map so the next call can
     * remove them.
     */
    private List<Object> mAddedElements = new LinkedList<>();
    /**
     * Styles of the most recent Document that declared any; kept across calls and overwritten by
     * nested Documents.
     */
    private List<StyleSelector> mStyles;

    public KMLToMapImport(Context context){
        // Markers are off by default.
        this(context,false);
    }

    public KMLToMapImport(Context context,boolean showMarkers){
        mContext = context;
        mPixelScaleSize = context.getResources().getDimensionPixelSize(R.dimen.kml_width_scale);
        mShowMarkers = showMarkers;
    }

    public LatLngBounds showKMLInMap(Kml parsedKML, GoogleMap map){

        // With a null map nothing is cleared or drawn, and the builder stays empty.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if( map != null ){
            //Clean old element
            clearElementsFromMap();
            addMapElementFromFeature(parsedKML.getFeature(),map,builder);
        }

        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, such
        // as for a null map or a KML with no drawn coordinates.
        return builder.build();
    }

    private void clearElementsFromMap(){
        for(Object o: mAddedElements){
            if(o instanceof Marker){
                ((Marker) o).remove();
            } else if(o instanceof Polygon){
                ((Polygon) o).remove();
            }else if(o instanceof Polyline){
                ((Polyline) o).remove();
            }
        }
        // Emptied after removal so the same objects are not removed again on the next call.
        mAddedElements.clear();
    }

    /**
     * Document styles are stored before the children are visited so their styleUrls can resolve;
     * feature types other than Document, Folder and Placemark are ignored.
     */
    private void addMapElementFromFeature(Feature feature,GoogleMap map,LatLngBounds.Builder builder){
        if(feature instanceof Document){
            Document doc = (Document)feature;
            if(doc.getFeatureList()!= null) {
                if (doc.getStyleSelector() != null) mStyles = doc.getStyleSelector();
                for (Feature f : doc.getFeatureList()) {
                    addMapElementFromFeature(f, map, builder);
                }
            }
        } else if(feature instanceof Folder){
            if(((Folder) feature).getFeatureList()!= null) {
                for (Feature f : ((Folder) feature).getFeatureList()) {
                    addMapElementFromFeature(f, map, builder);
                }
            }
        }else if(feature instanceof Placemark){
            if(((Placemark) feature).getGeometryList()!= null) {
                for (Geometry g : ((Placemark) feature).getGeometryList()) {
                    addGeometry(g, (Placemark) feature, map, builder);
                }
            }
        }
    }

    private void addGeometry(Geometry geometry, Placemark placemark, GoogleMap map,LatLngBounds.Builder builder){
        // Each part of a MultiGeometry is handled with the same placemark, so it shares that
        // placemark's name and styles.
        if(geometry instanceof MultiGeometry) {
            for(Geometry g: ((MultiGeometry) geometry).getGeometryList()){
                addGeometry(g,placemark,map,builder);
            }
        } else if(geometry instanceof com.ekito.simpleKML.model.Point){
            //Keep point coordinate, but then create an point marker

            if(mShowMarkers) {
                com.ekito.simpleKML.model.Point point = (com.ekito.simpleKML.model.Point) geometry;
                // The placemark name becomes the marker title; icon styles are looked at but not
                // applied, so the default marker icon is used.
                MarkerOptions marker = new MarkerOptions().title(placemark.getName());
                marker.position(new LatLng(point.getCoordinates().getLatitude(), point.getCoordinates().getLongitude()));
                builder.include(marker.getPosition());

                if (placemark.getStyleSelector() != null) {
                    for (StyleSelector styleSel : placemark.getStyleSelector()) {
                        if (styleSel instanceof Style) {
                            //Style part
                            if (((Style) styleSel).getIconStyle() != null) {
                                //TODO map icon style
                                break;
                            }
                        }
                    }
                }
                mAddedElements.add(map.addMarker(marker));
            }
        } else if(geometry instanceof com.ekito.simpleKML.model.LineString){
            com.ekito.simpleKML.model.LineString line = (com.ekito.simpleKML.model.LineString)geometry;
            PolylineOptions options = new PolylineOptions();
            // Each coordinate goes into both the line and the bounds.
            for(Coordinate c: line.getCoordinates().getList()){
                LatLng point = new LatLng(c.getLatitude(),c.getLongitude());
                builder.include(point);
                options.add(point);
            }


            // The first inline Style that has a LineStyle wins.
            LineStyle style = null;
            if (placemark.getStyleSelector() != null) {
                for (StyleSelector styleSel : placemark.getStyleSelector()) {
                    if (styleSel instanceof Style) {
                        //Style part
                        style = ((Style) styleSel).getLineStyle();
                        if(style != null)
                            break;
                    }
                }
            }

            // A non-empty styleUrl replaces the inline style, even when no document style matches;
            // in that case style becomes null and the default colour is used.
            if (!TextUtils.isEmpty(placemark.getStyleUrl()) ) {
                style = findStyleForURL(placemark.getStyleUrl());
            }

            if(style != null) {
                if (style.getWidth() != null)
                    options.width(style.getWidth() * mPixelScaleSize);
                if (style.getColor() != null)
                    options.color(parseKMLColor(style.getColor()));
            } else {
                // Without a style only the colour is set, so the map's default line width applies.
                options.color(ContextCompat.getColor(mContext,R.color.overlway_map_color));
            }

            mAddedElements.add(map.addPolyline(options));
        } else if(geometry instanceof com.ekito.simpleKML.model.LinearRing){
            // A bare LinearRing is drawn as a polyline through its listed points; its style comes
            // only from the placemark's inline selectors.
            com.ekito.simpleKML.model.LinearRing line = (com.ekito.simpleKML.model.LinearRing)geometry;
            PolylineOptions options = new PolylineOptions();
            for(Coordinate c: line.getCoordinates().getList()){
                LatLng point = new LatLng(c.getLatitude(),c.getLongitude());
                options.add(point);
                builder.include(point);
            }

            LineStyle style = null;
            if (placemark.getStyleSelector() != null) {
                for (StyleSelector styleSel : placemark.getStyleSelector()) {
                    if (styleSel instanceof Style) {
                        //Style part
                        style = ((Style) styleSel).getLineStyle();
                        if(style != null)
                            break;
                    }
                }
            }

            if(style != null) {
                if (style.getWidth() != null)
                    options.width(style.getWidth() * mPixelScaleSize);
                if (style.getColor() != null)
                    options.color(parseKMLColor(style.getColor()));
            } else {
                options.color(ContextCompat.getColor(mContext,R.color.overlway_map_color));
            }

            mAddedElements.add(map.addPolyline(options));

        } else if(geometry instanceof com.ekito.simpleKML.model.Polygon){
            com.ekito.simpleKML.model.Polygon polygon = (com.ekito.simpleKML.model.Polygon)geometry;

            PolygonOptions polygonOptions = new PolygonOptions();
            PolyStyle polyStyle = null;
            LineStyle lineStyle = null;
            // The loop stops at the first Style with a PolyStyle, and lineStyle comes from that
            // same Style, possibly null; if no Style has a PolyStyle, both come from the last
            // Style examined.
            if (placemark.getStyleSelector() != null) {
                for (StyleSelector styleSel : placemark.getStyleSelector()) {
                    if (styleSel instanceof Style) {
                        //Style part
                        lineStyle = ((Style) styleSel).getLineStyle();
                        polyStyle = ((Style) styleSel).getPolyStyle();

                        if(polyStyle != null)
                            break;
                    }
                }
            }


            Boundary boundsOut = polygon.getOuterBoundaryIs();
            Boundary boundsIn = polygon.getInnerBoundaryIs();

            // Only the outer boundary's points feed the returned bounds.
            for(Coordinate c: boundsOut.getLinearRing().getCoordinates().getList()){
                LatLng point = new LatLng(c.getLatitude(),c.getLongitude());
                polygonOptions.add(point);
                builder.include(point);
            }

            // A single inner boundary is read, giving at most one hole.
            if(boundsIn != null) {
                List<LatLng> holes = new ArrayList<>();
                for(Coordinate c: boundsIn.getLinearRing().getCoordinates().getList()){
                    LatLng point = new LatLng(c.getLatitude(),c.getLongitude());
                    holes.add(point);
                }
                polygonOptions.addHole(holes);
            }

            if(polyStyle != null) {
                // fill and outline act as flags: any non-zero value turns them on.
                if (polyStyle.getFill() != 0) polygonOptions.fillColor(parseKMLColor(polyStyle.getColor()));
                if (polyStyle.getOutline() != 0 && lineStyle != null) {
                    // Unlike lines, the stroke width is used as is, not multiplied by
                    // mPixelScaleSize. The outline takes the line style's colour.
                    polygonOptions.strokeWidth(lineStyle.getWidth());
                    if (lineStyle.getColor() != null)
                        polygonOptions.strokeColor(parseKMLColor(lineStyle.getColor()));
                }
            }
            mAddedElements.add(map.addPolygon(polygonOptions));
        }
    }

    /**
     * Strips every '#' from the URL, so "#route" becomes "route", then compares it
     * case-insensitively with Style ids and returns the LineStyle of the first match, or null.
     */
    private LineStyle findStyleForURL(String url){
        if(mStyles != null) {
            url = url.replace("#", "");
            for (StyleSelector style : mStyles) {
                if (style instanceof Style && style.getId().equalsIgnoreCase(url))
                    return ((Style) style).getLineStyle();
            }
        }
        return null;
    }

    // KML colors are written as aabbggrr
    private  int parseKMLColor(String hexColor) {
        // A Long holds all eight hex digits, which can exceed int range; for example "7f0000ff"
        // gives a=0x7f, b=0, g=0, r=0xff, which becomes Color.argb(127, 255, 0, 0), a
        // half-transparent red.
        Long val = Long.decode("0x" + hexColor);
        int a = (int) ((val >> 24) & 0xFF);
        int b = (int) ((val >> 16) & 0xFF);
        int g = (int) ((val >> 8) & 0xFF);
        int r = (int) (val & 0xFF);

        return Color.argb(a, r, g, b);
    }


}
