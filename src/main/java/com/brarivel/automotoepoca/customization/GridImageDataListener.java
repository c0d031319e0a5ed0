/*
 * Callback through which a grid fragment hands loaded medias to its host activity.
 */
package com.brarivel.automotoepoca.customization;

import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.List;

public interface GridImageDataListener {
    void onFragmentDataLoaded(List<MediaPart> medias);
}
