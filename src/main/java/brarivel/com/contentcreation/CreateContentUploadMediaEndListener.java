package brarivel.com.contentcreation;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.brarivel.oglmapper.OrchardError;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.OrchardUploadCompleteEndListener;

/**
 * Chains an upload into content creation by attaching the uploaded media's Id to the stored
 * content parameters and posting them. If the upload returned an error, nothing further is sent.
 */
public class CreateContentUploadMediaEndListener implements OrchardUploadCompleteEndListener
{
    /**
     * The intent extra key for the content parameters JSON.
     */
    public static final String EXTRA_CONTENT_PARAMTERS_JSON = "mediaParameters";

    /**
     * The intent extra key for the Bundle containing the EndCall data.
     */
    public static final String EXTRA_END_CALL_BUNDLE = "EndCallBundle";

    /**
     * Has the same key value, so bundles written under either name are read the same way.
     */
    @Deprecated
    public static final String EXTRA_RECOVER_BUNDLE = EXTRA_END_CALL_BUNDLE;

    public static final String EXTRA_GALLERY_MEDIA_KEY = "GalleryKey";

    /**
     * Called when the media file has been uploaded. This will upload the remainder of the Content parameters.
     *
     * @param result A JSON tree that represents the result of the remote call.
     * @param errorInfo The error information if the result was an error, null otherwise.
     * @param extras Bundle extras passed to the end listener.
     */
    @Override
    public void onUploadCompleted(Context context, JsonElement result, OrchardError errorInfo, Bundle extras)
    {
        // the result was good
        if (errorInfo == null)
        {
            Gson gson = new Gson();
            JsonObject contentJson = gson.fromJson(extras.getString(EXTRA_CONTENT_PARAMTERS_JSON), JsonObject.class);
            // The result must be a JSON object with a numeric "Id", otherwise this throws.
            long returnedMediaID = result.getAsJsonObject().get("Id").getAsLong();
            JsonArray jsonIdArray = new JsonArray();
            jsonIdArray.add(new JsonPrimitive(returnedMediaID));
            // The gallery key names the field, and the Id goes in a one-element array. For
            // example, Id 42 becomes {"Photos": [42]}. A field of that name already in the
            // parameters is replaced.
            contentJson.add(extras.getString(EXTRA_GALLERY_MEDIA_KEY), jsonIdArray);
            // This bundle becomes the end-call data of the content call, so another step can
            // follow it.
            Bundle nextEndCallBundle = extras.getBundle(EXTRA_END_CALL_BUNDLE);

            // start the OrchardService to create the new content piece
            OrchardService.startServiceToInvokeAPI(context, "POST", context.getString(R.string.orchard_api_path_new_content), contentJson, null, nextEndCallBundle, extras.getBoolean(OrchardService.EXTRA_LOGIN_REQUIRED));
        }
    }
}
