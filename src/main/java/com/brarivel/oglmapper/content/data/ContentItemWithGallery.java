/*
 * Content item that also exposes its gallery media, its first photo, and media filtered by an
 * optional name.
 */
package com.brarivel.oglmapper.content.data;

import android.support.annotation.Nullable;

import java.util.List;

public interface ContentItemWithGallery extends ContentItem {
    MediaPart getFirstPhoto();

    List<MediaPart> getGalleryMedias();

    List<MediaPart> getFilteredMedias(@Nullable String nameFilter);
}
