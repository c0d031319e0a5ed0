package com.brarivel.oglmapper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent view laid over the detail map. Its touch listener keeps the scroll view from taking
 * the gestures of an expanded map; while the map is collapsed it swallows taps, and once expanded
 * it lets touches through to the map below.
 */
public class MapTouchFilterView extends View {

    public MapTouchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A clickable view consumes the touches it receives, so a collapsed map gets no taps. When the
     * view is not clickable, touches fall through to the map.
     */
    public void setMapExpanded(boolean mapExpanded) {
        setClickable(!mapExpanded);
    }
}
