/*
 * Base for user content items with a gallery. Subclasses supply the publish status, and the video
 * and subtitle come from the existing media and subtitle accessors.
 */
package brarivel.com.usercontent.classes;

import com.brarivel.oglmapper.content.data.EnumerationField;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.content.data.classes.ContentItemWithGalleryDefault;

import java.util.List;

public abstract class UserCreatedContentDefault extends ContentItemWithGalleryDefault implements brarivel.com.usercontent.UserCreatedContent {
    public abstract EnumerationField getPublishExtensionPartPublishExtensionStatus();

    public MediaPart getVideo (){
        // The first media of the "Video" filter is the video, or null when that filter yields
        // nothing.
        List<MediaPart> medias = getFilteredMedias("Video");
        return medias.size()>0 ?medias.get(0) : null;
    }

    @Override
    public String getSubtitle(){
        // The subtitle is the sottotitolo value, which the grid adapter also reads directly.
        return getSottotitoloValue();
    }
}
