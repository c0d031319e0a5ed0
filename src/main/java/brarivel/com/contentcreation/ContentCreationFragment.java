/*
 * Contract for a content-creation tab: check the content a user entered against the tab's
 * description, write that content into a JSON object for upload, and rebuild the content from a
 * saved string.
 */
package brarivel.com.contentcreation;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;

public interface ContentCreationFragment {
    /**
     * All three arguments are declared non-null here, unlike the two methods below.
     */
    boolean validateDataAndSaveError(@NonNull ContentCreationActivity contentCreationActivity, @NonNull ContentCreationTabInfo.ContentCreationInfo info,
                                     @NonNull Object newContent);

    boolean insertDataToUpload(ContentCreationActivity contentCreationActivity, ContentCreationTabInfo.ContentCreationInfo info,
                               Object newContent, JsonObject jsonObject);

    Object deserializeSavedInstanceState(ContentCreationActivity contentCreationActivity, ContentCreationTabInfo.ContentCreationInfo info, String serialized);
}
