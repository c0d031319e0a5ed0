package brarivel.com.contentcreation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.brarivel.commons.camera.CameraGalleryPickerHelper;

/**
 * Fragment that lets the user add a photo or video using the camera or one from the gallery
 */
public class PhotoVideoPickerFragment extends Fragment implements ContentCreationFragment,
        Toolbar.OnMenuItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request codes for storage permission
     */
    private static final int PERMISSION_REQUEST_STORAGE_RECORD_VIDEO            = 182,
                             PERMISSION_REQUEST_STORAGE_VIDEO_GALLERY           = 183,
                             PERMISSION_REQUEST_STORAGE_TAKE_PHOTO              = 184,
                             PERMISSION_REQUEST_STORAGE_PHOTO_GALLERY           = 185;

    /**
     * Instance of the content creation activity, holding the data of the fragment
     */
    private ContentCreationActivity     mActivity;

    /**
     * Instance creation info are the create data for the screen, contained in the activity.
     * Used to know whether photos and videos are enabled
     */
    private ContentCreationTabInfo.PhotoVideoInfo               mInstanceCreationInfos;

    /**
     * Helper for camera picker
     */
    private CameraGalleryPickerHelper   mCameraPickerHelper;

    /**
     * UI View Elements
     */
    private Toolbar                     mSplitToolbar;
    private TextView                    mErrorTextView;
    private ImageView                   mPreviewImageView;

    /**
     * Fragment Initialisation
     */
    public PhotoVideoPickerFragment() {}

    /**
     * Use this factory method to create a new instance of
     * this fragment
     */
    public static PhotoVideoPickerFragment newInstance() {
        return new PhotoVideoPickerFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ContentCreationActivity, otherwise the cast throws
        // ClassCastException.
        mActivity = (ContentCreationActivity)context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (ContentCreationActivity)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment no longer refers to the activity.
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needs mActivity from onAttach; the activity must hand back a PhotoVideoInfo for this
        // fragment or the cast fails.
        mInstanceCreationInfos = (ContentCreationTabInfo.PhotoVideoInfo)mActivity.getFragmentCreationInfo(this);
        View view = inflater.inflate(R.layout.fragment_photo_video_picker, container, false);

        // Instantiate UI Elements
        mPreviewImageView = (ImageView)view.findViewById(R.id.photoPreviewImageView);
        mSplitToolbar = (Toolbar)view.findViewById(R.id.action_split_toolbar);
        // The helper must exist before loadDataFromArguments restores its state and before
        // loadPreview reads it.
        mCameraPickerHelper = new CameraGalleryPickerHelper(this, R.drawable.default_placeholder);
        mSplitToolbar.inflateMenu(R.menu.menu_video_photo_picker);
        // Must run after inflateMenu, since findItem returns null for items of a menu not yet
        // inflated, and after mInstanceCreationInfos is set, which it reads.
        updateMenuElementsVisibility();
        mSplitToolbar.setOnMenuItemClickListener(this);
        // Assigned before loadDataFromArguments, which writes the restored error into it.
        mErrorTextView = (TextView) view.findViewById(R.id.photo_error_text);

        // Update info from previous save state if necessary
        loadDataFromArguments((PhotoVideoPickerInfos)mActivity.getFragmentData(this));
        // The view is not measured yet at this point, so a fixed size of 700 is used;
        // onActivityResult uses the measured height instead.
        mPreviewImageView.setImageBitmap(mCameraPickerHelper.loadPreview(700));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean validateDataAndSaveError(ContentCreationActivity activity, ContentCreationTabInfo.ContentCreationInfo creationInfo, Object savedInfos) {
        CameraGalleryPickerHelper.PickedCameraInfos pickerInfos = null;
        if (savedInfos != null) {
            pickerInfos = ((PhotoVideoPickerInfos)savedInfos).pickedInfos;
        }
        ContentCreationTabInfo.PhotoVideoInfo creationInfos = (ContentCreationTabInfo.PhotoVideoInfo)creationInfo;

        // Validate required photo when needed
        String error = null;
        // A media is demanded only when the field is required; an optional field passes with
        // nothing picked.
        if (creationInfos.isRequired() && (pickerInfos == null || !pickerInfos.isMediaPresent())) {
            error = activity.getString(R.string.error_missing_content_media);
        }

        // Update text view and save data in the activity
        if (mErrorTextView != null) {
            mErrorTextView.setText(error);
        }
        PhotoVideoPickerInfos infos = (PhotoVideoPickerInfos) savedInfos;

        // Without saved infos, the current picker state is captured; pickedInfos stays null if the
        // helper was never created.
        if (infos == null) {
            infos = createInfos();
        }
        // Stored even when null, so a passing validation clears an earlier error that
        // loadDataFromArguments would restore.
        infos.error = error;

        activity.updateFragmentData(this, infos);
        return error == null;
    }

    /**
     * pickedInfos is filled only when the helper exists, which means after onCreateView.
     */
    private PhotoVideoPickerInfos createInfos() {
        PhotoVideoPickerInfos infos = new PhotoVideoPickerInfos();
        if (mCameraPickerHelper != null) {
            infos.pickedInfos = mCameraPickerHelper.createPickerInfos();
        }
        return infos;
    }

    @Override
    public boolean insertDataToUpload(ContentCreationActivity activity, ContentCreationTabInfo.ContentCreationInfo creationInfo, Object savedInfos, JsonObject mutableParameters) {
        PhotoVideoPickerInfos infos = (PhotoVideoPickerInfos)savedInfos;
        ContentCreationTabInfo.PhotoVideoInfo infoCreation = (ContentCreationTabInfo.PhotoVideoInfo) creationInfo;

        boolean hasChanged = false;
        // 0 means nothing was uploaded yet, and then the key is left out entirely. Otherwise the
        // key gets a one-element array, for example [42], replacing any value already under that
        // key.
        if (infos.uploadedMediaIdentifier != 0) {
            JsonArray array = new JsonArray();
            array.add(new JsonPrimitive(infos.uploadedMediaIdentifier));
            mutableParameters.add(infoCreation.getOrchardKey(), array);
            hasChanged = true;
        }
        return hasChanged;
    }

    @Override
    public Object deserializeSavedInstanceState(ContentCreationActivity activity, ContentCreationTabInfo.ContentCreationInfo creationInfo, String serializedSavedInfos) {
        // The activity's Gson reads back the picked Uri. Gson returns null for a null input, which
        // loadDataFromArguments accepts.
        return ContentCreationActivity.SAVED_DATA_GSON.fromJson(serializedSavedInfos, PhotoVideoPickerInfos.class);
    }

    /**
     * Update actions of the menu depending on camera availability and enabled media types
     */
    private void updateMenuElementsVisibility() {
        Menu menu = mSplitToolbar.getMenu();

        // Hide camera related actions if it is not available
        if (!CameraGalleryPickerHelper.isCameraAvailable(getActivity())) {
            menu.findItem(R.id.action_take_photo).setVisible(false);
            menu.findItem(R.id.action_take_video).setVisible(false);
        }

        // Hide photo related actions if photo is not enabled
        if (!mInstanceCreationInfos.isPhotoEnabled()) {
            menu.findItem(R.id.action_take_photo).setVisible(false);
            menu.findItem(R.id.action_pick_photo_from_library).setVisible(false);
        }

        // Hide video related actions if video is not enabled
        if (!mInstanceCreationInfos.isVideoEnabled()) {
            menu.findItem(R.id.action_take_video).setVisible(false);
            menu.findItem(R.id.action_pick_video_from_library).setVisible(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results the helper recognises update the data; other request codes are ignored.
        if (mCameraPickerHelper.handleOnActivityResult(requestCode, resultCode, data)) {

            // Update activity data with new picker infos
            mActivity.updateFragmentData(this, createInfos());
            // By now the view has been laid out, so its measured height sizes the preview.
            mPreviewImageView.setImageBitmap(mCameraPickerHelper.loadPreview(mPreviewImageView.getMeasuredHeight()));
            mErrorTextView.setText(null);
        }
    }

    /**
     * Handle click on a menu item: performs the action directly if storage permission is granted,
     * otherwise requests the permission
     * @param item Item clicked
     * @return `true` if a permission request was started
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Returns true only when a permission request was started. When the permission is already
        // granted the action runs but false is returned.
        boolean handleByClicker = false;

        // Check if permission is allowed
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            performActionFromMenuIdentifier(item.getItemId());
        } else {

            // User approval of permission if necessary
            requestStoragePermission(permissionRequestCodeFromItemId(item.getItemId()));
            handleByClicker = true;
        }
        return handleByClicker;
    }

    /**
     * Return the request code for corresponding menu item click
     * @param itemId Identifier of the menu item
     * @return Request code for the storage request
     */
    private int permissionRequestCodeFromItemId(int itemId) {
        // Any identifier other than the three tested falls through to the record-video code.
        return itemId == R.id.action_take_photo ? PERMISSION_REQUEST_STORAGE_TAKE_PHOTO :
                itemId == R.id.action_pick_photo_from_library ?
                        PERMISSION_REQUEST_STORAGE_PHOTO_GALLERY : itemId == R.id.action_pick_video_from_library ?
                        PERMISSION_REQUEST_STORAGE_VIDEO_GALLERY : PERMISSION_REQUEST_STORAGE_RECORD_VIDEO;
    }

    /**
     * Return the menu item identifier from corresponding permission request
     * @param requestCode Permission request code
     * @return Corresponding menu item identifier, or 0 if the request code is unknown
     */
    private int menuIdentifierFromPermissionRequest(int requestCode) {
        // 0 marks an unknown code, which onRequestPermissionsResult treats as "do nothing".
        int menuIdentifier = 0;
        switch (requestCode) {
            case PERMISSION_REQUEST_STORAGE_TAKE_PHOTO:
                menuIdentifier = R.id.action_take_photo;
                break;

            case PERMISSION_REQUEST_STORAGE_PHOTO_GALLERY:
                menuIdentifier = R.id.action_pick_photo_from_library;
                break;

            case PERMISSION_REQUEST_STORAGE_RECORD_VIDEO:
                menuIdentifier = R.id.action_take_video;
                break;

            case PERMISSION_REQUEST_STORAGE_VIDEO_GALLERY:
                menuIdentifier = R.id.action_pick_video_from_library;
                break;

        }
        return menuIdentifier;
    }

    /**
     * Perform the picker action corresponding to the menu identifier
     * @param menuItemId Menu identifier given by the user
     */
    private void performActionFromMenuIdentifier(int menuItemId) {
        if (menuItemId == R.id.action_take_photo) {
            mCameraPickerHelper.takeNewPhoto();
        } else if (menuItemId == R.id.action_pick_photo_from_library) {
            mCameraPickerHelper.pickPhotoFromGallery();
        } else if (menuItemId == R.id.action_pick_video_from_library) {
            mCameraPickerHelper.pickVideoFromGallery();
        } else if (menuItemId == R.id.action_take_video) {
            mCameraPickerHelper.recordNewVideo();
        }
    }

    /**
     * Request storage permission.
     */
    private void requestStoragePermission(final int requestCode) {
        // Nothing is requested when the permission is already granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // When a rationale is due, the request is sent only after the user taps OK on the
            // indefinite snackbar.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar.make(mSplitToolbar, R.string.error_permission_storage_for_phot, Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(android.R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ActivityCompat delivers the result to the activity's callback, so this
                        // fragment's onRequestPermissionsResult only runs if the activity forwards
                        // it.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                requestCode);
                    }
                }).show();

            } else {

                // Storage permission has not been granted yet. Request it directly.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result (request interrupted) or a denial performs no action.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Retrieve the correct action identifier and goes through with it
            int menuIdentifier = menuIdentifierFromPermissionRequest(requestCode);
            if (menuIdentifier != 0) {
                performActionFromMenuIdentifier(menuIdentifier);
            }
        }
    }

    /**
     * Load data from info data present in the save instance
     * @param infos Infos of the screen
     */
    private void loadDataFromArguments(PhotoVideoPickerInfos infos) {
        // Null when nothing has been saved for this fragment yet, and the view then keeps its
        // defaults.
        if (infos != null ) {

            // Restore picked infos
            if (infos.pickedInfos != null) {
                mCameraPickerHelper.restoreStateFromInfos(infos.pickedInfos);
            }
            mErrorTextView.setText(infos.error);
        }
    }

    /**
     * Saved infos of the screen
     */
    static class PhotoVideoPickerInfos {

        /**
         * Current error of the view
         */
        String error;

        /**
         * Infos of the picked media by the camera fragment
         */
        CameraGalleryPickerHelper.PickedCameraInfos     pickedInfos;

        /**
         * Uploaded media identifier. 0 if no media is uploaded
         */
        long           uploadedMediaIdentifier;
    }
}
