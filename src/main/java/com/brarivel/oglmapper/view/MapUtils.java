/*
 * Reads tileStyle on each call and configures the given GoogleMap to match. loadOSMCopyrights
 * wraps the OpenStreetMap attribution string in a minimal HTML page for display.
 */
package com.brarivel.oglmapper.view;

import android.content.Context;
import android.content.res.TypedArray;

import com.brarivel.oglmapper.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Map styling from the theme attribute tileStyle of map_styles: 1 Google map, 2 satellite,
 * 3 OpenStreetMap tiles (whose copyright osm_copyrights must be shown).
 */
public class MapUtils {

    public static void styleMap(GoogleMap googleMap, Context context, boolean lite) {
        TypedArray ta = context.obtainStyledAttributes(R.styleable.map_styles);
        // A theme without the attribute falls back to 1, the plain Google map. recycle must follow
        // the read.
        int tileStyle = ta.getInt(R.styleable.map_styles_tileStyle, 1);
        ta.recycle();
        switch (tileStyle) {
            case 2:
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 3:
                // lite maps are bitmaps and take no tile overlay
                googleMap.setMapType(lite ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_NONE);
                if (!lite)
                    googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(new UrlTileProvider(256, 256) {
                        @Override
                        public URL getTileUrl(int x, int y, int zoom) {
                            try {
                                return new URL(String.format(Locale.US, "https://tile.openstreetmap.org/%d/%d/%d.png", zoom, x, y));
                            } catch (MalformedURLException e) {
                                // A null URL makes the provider draw no tile at that position.
                                return null;
                            }
                        }
                    }));
                break;
            default:
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    public static String loadOSMCopyrights(Context context) {
        return "<html><body>" + context.getString(R.string.osm_copyrights) + "</body></html>";
    }
}
