/*
 * Applies a camera update to a map at once when its container already has a non-zero size, or
 * otherwise from a one-shot layout listener that waits for the first layout giving both sides a
 * size.
 */
package com.brarivel.commons.map;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;

/**
 * Moves a map's camera once its container has a size, since bounds updates need a laid out map.
 */
public class MapZoomSupport {
    private FrameLayout mMapContainer;

    public MapZoomSupport(FrameLayout mapContainer) {
        mMapContainer = mapContainer;
    }

    public void updateCamera(final CameraUpdate cameraUpdate, final GoogleMap map) {
        if (mMapContainer.getWidth() > 0 && mMapContainer.getHeight() > 0) {
            map.moveCamera(cameraUpdate);
        } else {
            // Layouts that still leave width or height at zero keep the listener in place; it is
            // removed just before the move, so the update is applied exactly once.
            mMapContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mMapContainer.getWidth() > 0 && mMapContainer.getHeight() > 0) {
                        mMapContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        map.moveCamera(cameraUpdate);
                    }
                }
            });
        }
    }
}
