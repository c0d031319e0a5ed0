/*
 * Checks that a gallery pick recorded by CameraGalleryPickerHelper is carried through
 * onSaveInstanceState and restoreInstanceState into a second helper on the same Fragment. It then
 * checks that takeNewPhoto, with external storage unmounted, starts no activity and keeps the
 * restored image. The helper is driven only through its result and state methods, so no camera or
 * gallery app takes part.
 */
package com.brarivel.commons.camera;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraGalleryPickerHelperTest {

    /**
     * The test passes this code to handleOnActivityResult as the gallery reply, so it has to be
     * the code the helper answers to for isImagePresent to become true.
     */
    private static final int PICK_PHOTO_REQUEST_CODE = 12002;

    /**
     * commitNow attaches the fragment at once, so the helper built on it sees an attached
     * fragment; a plain commit would stay pending until the main looper ran.
     */
    private static Fragment attachedFragment(FragmentActivity activity) {
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "picker").commitNow();
        return fragment;
    }

    @Test
    public void galleryPickSurvivesTheSavedStateAndNoStorageTakesNoPhoto() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = attachedFragment(activity);
        CameraGalleryPickerHelper picker = new CameraGalleryPickerHelper(fragment, 0);
        picker.handleOnActivityResult(PICK_PHOTO_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Bundle state = new Bundle();
        picker.onSaveInstanceState(state);

        // This second helper plays the one rebuilt after recreation: it learns of the pick only
        // through the Bundle.
        CameraGalleryPickerHelper restored = new CameraGalleryPickerHelper(fragment, 0);
        restored.restoreInstanceState(state);
        assertTrue(restored.isImagePresent());

        // without mounted storage there is no file for the camera to write, and the pick stays
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        restored.takeNewPhoto();
        // The shadow returns null when nothing was started for a result, so this shows that
        // takeNewPhoto launched no camera.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(restored.isImagePresent());
    }
}
