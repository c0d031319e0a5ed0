/*
 * Hook that lets a caller adjust the map marker of a location item and decide whether the
 * direction to that item is displayed.
 */
package com.brarivel.oglmapper.view;

import android.content.Context;

import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.google.android.gms.maps.model.MarkerOptions;

public interface LocationContentItemMarkerOptionsAndDirectionManager {

    MarkerOptions updateOptions(Context context, MarkerOptions options, LocationContentItem item);

    boolean shouldDisplayDirection(Context context, LocationContentItem item);

}
