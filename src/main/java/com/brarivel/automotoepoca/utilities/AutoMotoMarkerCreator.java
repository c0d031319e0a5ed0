/*
 * Adjusts map markers for location items. A snippet that is empty after trimming and removing ""
 * pairs is cleared, so a snippet of four quote marks with spaces around it is dropped, but two
 * quote pairs separated by a space keep that space and stay. Every marker gets the same pin icon,
 * and directions are offered for every item.
 */
package com.brarivel.automotoepoca.utilities;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brarivel.automotoepoca.R;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.view.LocationContentItemMarkerOptionsAndDirectionManager;

public class AutoMotoMarkerCreator implements LocationContentItemMarkerOptionsAndDirectionManager {
    @Override
    public MarkerOptions updateOptions(Context context, MarkerOptions markerOptions, LocationContentItem locationContentItem) {
        // Drop snippets that are blank or contain only empty quotes
        if (markerOptions.getSnippet() != null && markerOptions.getSnippet().trim().replaceAll("\"\"", "").equals(""))
            markerOptions.snippet(null);
        // This overwrites any icon set earlier with one bundled drawable, whatever the item's
        // data.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_parcheggi));
        return markerOptions;
    }

    @Override
    public boolean shouldDisplayDirection(Context context, LocationContentItem locationContentItem) {
        // Directions are allowed for every item without looking at its data.
        return true;
    }
}
