/*
 * Callback that receives the whole media list and the chosen media, the same arguments
 * newStartIntent takes.
 */
package com.brarivel.oglmapper.medias;

import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.List;

public interface MediaSelectionListener {

    void onMediaPartSelected(List<MediaPart> medias, MediaPart selected);

}
