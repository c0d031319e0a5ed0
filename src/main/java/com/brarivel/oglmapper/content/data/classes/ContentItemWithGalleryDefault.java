/*
 * Collects a content item's media parts and filters them by a case-insensitive MIME-type prefix.
 * The gallery list and the first photo both come from that filter, using the prefix "Image". The
 * raw parts are fetched through ClassUtils.getValueInDestination under the name
 * getGalleryMediaParts on this object and getMediaPart on each element.
 */
package com.brarivel.oglmapper.content.data.classes;

import android.support.annotation.Nullable;

import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.content.data.ContentItemWithGallery;
import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class ContentItemWithGalleryDefault implements ContentItemWithGallery
{
    //%%%%%%%%%%%%%%%%%%
    // Public constants
    //%%%%%%%%%%%%%%%%%%
    /**
     * String used to find Image mime type parts.
     */
    @Deprecated
    public static final String MIME_TYPE_IMAGE = "Image";

    //%%%%%%%%%%%%%%%%%%%%
    // Inherited methods
    //%%%%%%%%%%%%%%%%%%%%


    @Override
    public List<MediaPart> getGalleryMedias()
    {
        return getFilteredMedias(MIME_TYPE_IMAGE);
    }

    @Override
    public MediaPart getFirstPhoto()
    {
        MediaPart result;
        List<MediaPart> parts;

        result = null;
        // When no part's MIME type starts with "image" in any case, this returns null instead of
        // throwing.
        parts = getFilteredMedias(MIME_TYPE_IMAGE);
        if (parts.size() > 0)
        {
            result = parts.get(0);
        }
        return result;
    }

    @Override
    public List<MediaPart> getFilteredMedias(@Nullable String mimeTypePrefix)
    {
        List<MediaPart> result;
        List mediaParts;
        MediaPart tempPart;

        result = new LinkedList<>();
        mediaParts = (List)ClassUtils.getValueInDestination("getGalleryMediaParts", this);

        for (Object o : mediaParts)
        {
            tempPart = (MediaPart)ClassUtils.getValueInDestination("getMediaPart", o);
            // A null prefix keeps every part. Otherwise indexOf must be exactly 0, so for "Image"
            // the type "image/png" passes, while "video/mp4" (-1) and "x-image" (2) are skipped.
            // Both sides are lower-cased with Locale.US, so the match does not depend on the
            // device language.
            if (mimeTypePrefix != null)
            {
                if (tempPart.getMimeType().toLowerCase(Locale.US)
                        .indexOf(mimeTypePrefix.toLowerCase(Locale.US)) != 0)
                {
                    // Skip this part
                    continue;
                }
            }
            result.add(tempPart);
        }
        return result;
    }
}
