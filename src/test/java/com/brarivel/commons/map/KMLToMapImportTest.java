/*
 * Reads a KML file through KMLLoader from the app host's server, then hands the parsed Kml to
 * KMLToMapImport.showKMLInMap on a GoogleMap whose delegate is a recording proxy. It checks the
 * returned bounds and, in call order, the marker, polyline and polygon options the import added,
 * with their colours and widths. The host is idled until the loader's listener has stored the
 * result, and only then stopped, because the load needs the running host.
 */
package com.brarivel.commons.map;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.brarivel.automotoepoca.AppHost;
import com.brarivel.commons.R;
import com.brarivel.oglmapper.content.KMLLoader;
import com.ekito.simpleKML.model.Kml;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KMLToMapImportTest {

    /** A map whose delegate records the options of every object added to it. */
    static GoogleMap recordingMap(final List<Object> added) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                if (method.getName().startsWith("add")) {
                    added.add(args[0]);
                }
                Class<?> type = method.getReturnType();
                // A method returning an interface gets another proxy with this same handler, so
                // the objects the add calls return can also be called without failing.
                return type.isInterface() ? Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, this) : null;
            }
        };
        // The GoogleMap wraps the proxy delegate directly, so no map view is needed.
        return new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class[]{IGoogleMapDelegate.class}, handler));
    }

    @Test
    public void kmlLoadedThroughTheLoaderIsDrawnWithItsStylesAndBounded() throws Exception {
        AppHost host = AppHost.start();
        Context context = RuntimeEnvironment.getApplication();
        final Object[] kml = new Object[1];
        try {
            // a relative media URL, as Orchard may give it, is read from the service's host
            KMLLoader loader = new KMLLoader(context, "/Media/percorso.kml");
            // The listener stores whatever the loader delivers, and the wait below ends as soon as
            // it is non-null.
            loader.registerListener(0, (l, data) -> kml[0] = data);
            loader.startLoading();
            host.idleUntil(() -> kml[0] != null);
        } finally {
            host.stop();
        }

        List<Object> added = new ArrayList<>();
        // The bounds must enclose all the drawn geometry, from 45.00,7.60 in the southwest to
        // 45.10,7.75 in the northeast.
        LatLngBounds bounds = new KMLToMapImport(context, true).showKMLInMap((Kml) kml[0], recordingMap(added));

        assertEquals(new LatLng(45.00, 7.60), bounds.southwest);
        assertEquals(new LatLng(45.10, 7.75), bounds.northeast);
        // Exactly three add calls are expected, in the order marker, polyline, polygon, which the
        // casts below rely on.
        assertEquals(3, added.size());
        assertEquals("Partenza", ((MarkerOptions) added.get(0)).getTitle());
        PolylineOptions line = (PolylineOptions) added.get(1);
        assertEquals(3, line.getPoints().size());
        // styleUrl "#percorso": KML aabbggrr ff0000ff is opaque red, width 3 in scale units
        assertEquals(Color.RED, line.getColor());
        assertEquals(3f * context.getResources().getDimensionPixelSize(R.dimen.kml_width_scale), line.getWidth(), 0f);
        PolygonOptions polygon = (PolygonOptions) added.get(2);
        // The outer ring has 5 points and there is one hole; the third point of the hole is
        // 45.02,7.64.
        assertEquals(5, polygon.getPoints().size());
        assertEquals(1, polygon.getHoles().size());
        assertEquals(new LatLng(45.02, 7.64), polygon.getHoles().get(0).get(2));
        // The fill is pure green with alpha 0x7f, about half transparent.
        assertEquals(Color.argb(0x7f, 0, 0xff, 0), polygon.getFillColor());
        // the outline takes the LineStyle's colour, ff00ff00 opaque green
        assertEquals(Color.GREEN, polygon.getStrokeColor());
        // Unlike the polyline's width, the stroke width is compared as 2f with no scale factor.
        assertEquals(2f, polygon.getStrokeWidth(), 0f);
    }
}
