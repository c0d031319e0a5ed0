/*
 * Static helpers for screens. One stops edge swipes from opening a drawer by zeroing its left drag
 * helper's edge size through reflection. One builds the content definition for user reports: a
 * media tab, a fields tab, and language and publish status as JSON parameters. One checks the
 * storage write permission and requests it when missing.
 */
package com.brarivel.automotoepoca.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.brarivel.automotoepoca.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import brarivel.com.contentcreation.ContentCreationTabInfo;
import brarivel.com.contentcreation.ContentDefinition;

public class Utilities {

    public static void disableDrawerSwipe(DrawerLayout drawer) {

        try {
            // Reads the drawer's private left ViewDragHelper, so only left-edge swipes are
            // affected.
            Field mDragger = drawer.getClass().getDeclaredField(
                    "mLeftDragger");//mRightDragger for right obviously
            mDragger.setAccessible(true);
            ViewDragHelper draggerObj = (ViewDragHelper) mDragger
                    .get(drawer);

            Field mEdgeSize = draggerObj.getClass().getDeclaredField(
                    "mEdgeSize");
            mEdgeSize.setAccessible(true);
            // With a zero edge size, no touch counts as starting inside the left edge zone, so
            // swiping in from the edge no longer opens the drawer.
            mEdgeSize.setInt(draggerObj, 0);

        } catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException e) {
            // If a support library renames these private fields, execution ends up here and the
            // drawer keeps its default swipe behaviour.
            e.printStackTrace();
        }
    }

    /**
     * Tabs appear in the order they are added: media first, then one fields tab titled with the
     * app name.
     */
    public static ContentDefinition getDefaultUserContentCreation(Context context, Class taxonomyClass) {

        List<ContentCreationTabInfo> creationInfos = new ArrayList<>();

        // PHOTO AND VIDEO MEDIA
        creationInfos.add(ContentCreationTabInfo.createPhotoVideoInfo(R.string.medias, "Gallery", true, true, true));

        // PUBLIC INFO
        List<ContentCreationTabInfo.FieldInfo> fields = new ArrayList<>();
        // Titolo - TitlePart.Title (Text SINGLELINE)
        fields.add(new ContentCreationTabInfo.FieldInfo(R.string.title, "TitlePart.Title", ContentCreationTabInfo.FieldType.TEXT, true));
        // Sottotitolo - Sottotitolo (Text SINGLELINE)
        fields.add(new ContentCreationTabInfo.FieldInfo(R.string.subtitle, "Sottotitolo", ContentCreationTabInfo.FieldType.TEXT, true, null));
        // Descrizione - BodyPart.Text (Text Multiline)
        fields.add(new ContentCreationTabInfo.FieldInfo(R.string.description, "BodyPart.Text", ContentCreationTabInfo.FieldType.TEXT_MULTILINE, true));

        creationInfos.add(ContentCreationTabInfo.createFieldsInfo(R.string.app_name, fields));

        // ADDITIONAL SETTINGS
        JsonObject jsonParameters = new JsonObject();
        // SET LANGUAGE
        jsonParameters.addProperty("Language", context.getString(R.string.orchard_language));
        // SET CONTENT CREATION STATUS
        String status = context.getString(R.string.orchard_content_creation_status);
        // The status is wrapped in a one-element JSON array, so the payload reads
        // PublishExtensionStatus: [status], while Language stays a plain string.
        JsonArray statusArray = new JsonArray();
        statusArray.add(new JsonPrimitive(status));
        jsonParameters.add("PublishExtensionStatus", statusArray);

        // The content type name is also read from string resources.
        return new ContentDefinition(context.getString(R.string.orchard_citizen_user_reports_content_type), creationInfos, jsonParameters);
    }

    /**
     * Request code sent with the storage permission request. Match it in
     * onRequestPermissionsResult to handle the user's answer.
     */
    public static final int CODE_EXTERNAL_STORAGE = 1;

    /* WRITE EXTERNAL STORAGE PERMISSION MANAGEMENT */
    public static boolean isStoragePermissionGranted(Activity activity) {

        // Before Android M, permissions are granted at install time, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The request is asynchronous. Returning false only means the permission is not
                // granted yet, so the caller has to act again once the result callback reports
                // CODE_EXTERNAL_STORAGE.
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_EXTERNAL_STORAGE);
                return false;
            }
        }

        return true;
    }

}
