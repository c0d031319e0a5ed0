/*
 * Content item with a gallery created by a user, adding a video media part, subtitle accessors and
 * a publish status held in an enumeration field, the type StatusLabelUtils reads.
 */
package brarivel.com.usercontent;

import com.brarivel.oglmapper.content.data.ContentItemWithGallery;
import com.brarivel.oglmapper.content.data.EnumerationField;
import com.brarivel.oglmapper.content.data.MediaPart;

public interface UserCreatedContent extends ContentItemWithGallery {
    MediaPart getVideo();

    /**
     * Marked deprecated; getSottotitoloValue is declared alongside it.
     */
    @Deprecated
    String getSubtitle();

    String getSottotitoloValue();

    EnumerationField getPublishExtensionPartPublishExtensionStatus();

}
