/*
 * Launches camera, video-recorder and gallery activities through a host fragment, and records the
 * chosen media as a file path or content Uri, plus its orientation and media type. The host must
 * forward onActivityResult to handleOnActivityResult. Only then do loadPreview and getFileUri see
 * the new media. All calls share the fields mPhotoFilePath, mPhotoUri, mPhotoOrientation and
 * mMediaFileType. onSaveInstanceState and restoreInstanceState round-trip those fields as
 * PickedCameraInfos JSON in a Bundle, so a pick started before the host is recreated can still be
 * handled afterwards.
 */
package com.brarivel.commons.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brarivel.commons.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A helper for creating intents for selecting/taking a photo. A preview of the same can be accessed using the {@link #loadPreview(float)} method. Also, provides method for storing/retrieving information from the {@link android.os.Bundle} provided in {@link android.app.Activity#onSaveInstanceState(android.os.Bundle)}.
 */
public class CameraGalleryPickerHelper {

    /**
     * Save Instance constants
     */
    private static final String STATE_INFOS = "SavedInfos";

    /**
     * Gson of the saved infos. A Uri is kept as its string, since Gson cannot build the abstract
     * android.net.Uri back.
     */
    public static final Gson STATE_GSON = new GsonBuilder().registerTypeHierarchyAdapter(Uri.class, new TypeAdapter<Uri>() {
        // Writes the Uri as its string form; the nullSafe wrapper below writes JSON null for a
        // null Uri, so value is non-null here.
        @Override
        public void write(JsonWriter out, Uri value) throws IOException {
            out.value(value.toString());
        }

        // Parses the stored string back into a Uri, the inverse of write, so a saved Uri restores
        // equal to the original.
        @Override
        public Uri read(JsonReader in) throws IOException {
            return Uri.parse(in.nextString());
        }
    }.nullSafe()).create();

    /**
     * The four request codes are consecutive (12001 to 12004), which the range check in
     * handleOnActivityResult relies on to recognise this helper's results.
     */
    private static final int Photo_Activity_Request_Code = 12001;

    private static final int Pick_Library_Activity_Request_Code = Photo_Activity_Request_Code + 1;
    private static final int Video_Record_Activity_Request_Code = Pick_Library_Activity_Request_Code + 1;
    private static final int Pick_Video_In_Library_Activity_Request_Code = Video_Record_Activity_Request_Code + 1;

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * Set only for captures made by this helper; when non-null it takes precedence over mPhotoUri
     * in getPhotoPath.
     */
    protected String mPhotoFilePath;
    protected Uri mPhotoUri;

    public int mPhotoOrientation;
    private int mMediaFileType;

    private Context mContext;
    private Fragment mAndroidFragment;
    private android.support.v4.app.Fragment mSupportFragment;
    private int mPreviewPlaceholder;
    private String applicationName;

    /**
     * fragment.getActivity() is used as the context, so the fragment must already be attached;
     * only one of the two fragment fields is ever set.
     */
    public CameraGalleryPickerHelper(Fragment fragment, int previewPlaceholderId) {
        this(fragment.getActivity(), previewPlaceholderId);
        this.mAndroidFragment = fragment;
    }

    public CameraGalleryPickerHelper(android.support.v4.app.Fragment fragment, int previewPlaceholderId) {
        this(fragment.getActivity(), previewPlaceholderId);
        this.mSupportFragment = fragment;
    }

    /**
     * If the package lookup fails, applicationName stays null; it names the subfolder used by
     * getOutputMediaFile.
     */
    private CameraGalleryPickerHelper(Context context, int previewPlaceholderId) {
        mContext = context;
        mPreviewPlaceholder = previewPlaceholderId;

        try {
            Context appContext = context.getApplicationContext();
            ApplicationInfo applicationInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 0);
            applicationName = appContext.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) { }
    }

    /**
     * Checks if the device has a camera.
     *
     * @param context
     *            the context required for checking camera availability.
     * @return true if the device has a camera, false otherwise.
     */
    public static boolean isCameraAvailable(Context context) {
        // Make sure the device has a camera
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // Creates an intent and make sure the camera is available
            return isIntentAvailable(context, MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return false;
    }

    /**
     * Checks if a given Intent is available.
     *
     * @param context
     *            the context required for checking available intent.
     * @param action
     *            the action provided in the intent.
     * @return true if an intent with the proper action exists, false otherwise.
     */
    private static boolean isIntentAvailable(Context context, String action) {
        // The action is available if at least one activity resolves it with MATCH_DEFAULT_ONLY.
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * A null Bundle, or one without the saved key, leaves the current state untouched.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_INFOS)) {
            String json = savedInstanceState.getString(STATE_INFOS);
            PickedCameraInfos pickedCameraInfos = STATE_GSON.fromJson(json, PickedCameraInfos.class);

            restoreStateFromInfos(pickedCameraInfos);
        }
    }

    public void restoreStateFromInfos(PickedCameraInfos pickedCameraInfos) {
        mPhotoFilePath = pickedCameraInfos.photoPath;
        mPhotoUri = pickedCameraInfos.photoUri;
        mPhotoOrientation = pickedCameraInfos.orientation;
        mMediaFileType = pickedCameraInfos.mediaType;
    }

    /**
     * Stores the same snapshot that createPickerInfos returns, serialized with STATE_GSON under
     * STATE_INFOS.
     */
    public void onSaveInstanceState(Bundle saveInstanceState) {
        saveInstanceState.putString(STATE_INFOS, STATE_GSON.toJson(createPickerInfos()));
    }

    @NonNull
    public PickedCameraInfos createPickerInfos() {
        return new PickedCameraInfos(mPhotoFilePath, mPhotoUri, mPhotoOrientation, mMediaFileType);
    }

    public void takeNewPhoto() {
        // create an intent to take the picture
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Without storage for the file, no capture is started and the earlier media stays.
        File actualFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
        if (actualFile == null) return;

        // Removes the file of an earlier capture before its path is replaced; a gallery pick only
        // has a Uri, so nothing of it is deleted, only mPhotoUri is cleared.
        deleteTempPhoto();
        mPhotoUri = null;

        Uri imageUri = Uri.fromFile(actualFile);

        mMediaFileType = MEDIA_TYPE_IMAGE;
        // For a file Uri getPath gives the plain file path, which loadDataFromNewPhoto later reads
        // the EXIF orientation from.
        mPhotoFilePath = imageUri.getPath();

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePictureIntent, Photo_Activity_Request_Code);
    }

    public void recordNewVideo() {
        // create an intent to record the video
        Intent recordVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        File actualFile = getOutputMediaFile(MEDIA_TYPE_VIDEO);
        if (actualFile == null) return;

        deleteTempPhoto();
        mPhotoUri = null;

        Uri videoUri = Uri.fromFile(actualFile);

        mPhotoFilePath = videoUri.getPath();
        mMediaFileType = MEDIA_TYPE_VIDEO;

        recordVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        // The maximum duration comes from the integer resource video_max_duration and is passed to
        // the recorder.
        recordVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, mContext.getResources().getInteger(R.integer.video_max_duration));
        startActivityForResult(recordVideoIntent, Video_Record_Activity_Request_Code);
    }

    public void deleteTempPhoto() {
        if (mPhotoFilePath != null) {
            File f = new File(mPhotoFilePath);
            if (f.exists()) f.delete();
            mPhotoFilePath = null;
        }
    }

    /**
     * The earlier Uri and captured file are dropped first, so isImagePresent is false until a
     * result arrives.
     */
    public void pickPhotoFromGallery() {
        mPhotoUri = null;

        deleteTempPhoto();

        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, Pick_Library_Activity_Request_Code);
    }

    public void pickVideoFromGallery() {
        mPhotoUri = null;

        deleteTempPhoto();

        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, Pick_Video_In_Library_Activity_Request_Code);
    }

    /**
     * The request goes through the fragment so its onActivityResult receives the result; the
     * platform fragment wins when set, otherwise the support fragment is used.
     */
    private void startActivityForResult(Intent cameraIntent, int requestCode) {
        if (mAndroidFragment != null) {
            mAndroidFragment.startActivityForResult(cameraIntent, requestCode);
        } else {
            mSupportFragment.startActivityForResult(cameraIntent, requestCode);
        }
    }

    /** Create a file for saving an image or video */
    public  File getOutputMediaFile(int type){
        // Returns null when external storage is not mounted or the folder cannot be created;
        // callers then start no capture.
        File mediaFile = null;

        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {

            // Images go to Pictures and videos to Movies, each in a subfolder named after the
            // application label.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    type == MEDIA_TYPE_IMAGE ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES), applicationName);

            // Create the storage directory if it does not exist
            if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                // Create a media file name
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // Files are named IMG_ or VID_ plus a yyyyMMdd_HHmmss timestamp, so two captures
                // in the same second get the same name.
                if (type == MEDIA_TYPE_IMAGE) {
                    mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                } else {
                    mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
                }
            }
        }

        return mediaFile;
    }

    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true only for RESULT_OK with one of this helper's request codes. Any other
        // result for one of its codes clears the file path but leaves the file on disk and keeps
        // mPhotoUri; results of other requests leave the state alone.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Photo_Activity_Request_Code:
                    loadDataFromNewPhoto();
                    return true;

                case Pick_Library_Activity_Request_Code:
                    loadDataFromGallery(data, MEDIA_TYPE_IMAGE);
                    return true;

                // A recorded video needs no orientation read; the path set by recordNewVideo is
                // kept as the result.
                case Video_Record_Activity_Request_Code:
                    return true;

                case Pick_Video_In_Library_Activity_Request_Code:
                    loadDataFromGallery(data, MEDIA_TYPE_VIDEO);
                    return true;
            }
        } else if (requestCode >= Photo_Activity_Request_Code && requestCode <= Pick_Video_In_Library_Activity_Request_Code) {
            mPhotoFilePath = null;
        }

        return false;
    }

    public boolean isImagePresent() {
        return mPhotoFilePath != null || mPhotoUri != null;
    }

    /**
     * Runs only after the camera reported success, when the file at mPhotoFilePath has been
     * written.
     */
    protected void loadDataFromNewPhoto() {
        //Compute the images orientation
        mPhotoOrientation = readOrientationExif(mPhotoFilePath);
    }

    /**
     * Maps the EXIF tag to degrees; flipped or transposed values match no case and, like an
     * IOException, give 0.
     */
    protected int readOrientationExif(String filepath) {
        int orientation = 0;

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);

            //Read the orientation
            int intOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (intOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = 0;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return orientation;
    }

    /**
     * A missing Intent or data Uri leaves all fields as they were.
     */
    protected void loadDataFromGallery(Intent data, int mediaType) {
        if (data != null && data.getData() != null) {
            Uri selectedImage = data.getData();
            mMediaFileType = mediaType;
            //Compute the orientation by querying the gallery
            if (mediaType == MEDIA_TYPE_IMAGE) {
                // Reset first so that a failing gallery query leaves 0 rather than the previous
                // media's orientation; for videos the orientation is not touched.
                mPhotoOrientation = 0;
                try {
                    String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
                    Cursor cur = mContext.getContentResolver().query(selectedImage, orientationColumn, null, null, null);
                    int orientation = 0;
                    if (cur.moveToFirst()) {
                        orientation = cur.getInt(0);
                    }
                    cur.close();

                    mPhotoOrientation = orientation;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mPhotoUri = selectedImage;
        }
    }

    /**
     * Resolves the media path, then decodes an image downsampled near maxpreviewdim or builds a
     * video thumbnail, and rotates images by mPhotoOrientation; any exception or a null bitmap
     * falls back to the placeholder resource.
     */
    public Bitmap loadPreview(float maxpreviewdim) {
        //Get bitmap preview
        Bitmap bitmap = null;
        try {
            String imagePath = getPhotoPath();
            if (imagePath != null) {
                if (mMediaFileType == MEDIA_TYPE_IMAGE) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass decodes only the dimensions, so the sample size can be chosen
                    // without loading the full pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);

                    float maxdimension = Math.max(options.outHeight, options.outWidth);

                    options.inJustDecodeBounds = false;
                    // Example: a 4000x3000 image with maxpreviewdim 500 gives ceil(4000/500) = 8,
                    // so the decode is about 500x375.
                    options.inSampleSize = (int) Math.round(Math.ceil(maxdimension / maxpreviewdim));
                    bitmap = BitmapFactory.decodeFile(imagePath, options);
                } else {
                    bitmap = ThumbnailUtils.createVideoThumbnail(imagePath, MediaStore.Images.Thumbnails.MINI_KIND);
                }
            }

            if (mPhotoOrientation != 0 && mMediaFileType == MEDIA_TYPE_IMAGE) {
                Matrix m = new Matrix();
                m.postRotate(mPhotoOrientation);
                // Rotation happens after downsampling, so it works on the small bitmap;
                // createBitmap returns a new rotated copy.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }

            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception ex) {
        }

        bitmap = BitmapFactory.decodeResource(mContext.getResources(), mPreviewPlaceholder);

        return bitmap;
    }

    /**
     * A captured file path is used as is; a picked Uri is resolved through the MediaStore DATA
     * column, falling back to the Uri's own path when the query has no row.
     */
    protected String getPhotoPath() {
        String imagePath = null;

        if (mPhotoFilePath != null) {
            imagePath = mPhotoFilePath;
        } else if (mPhotoUri != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = mContext.getContentResolver().query(mPhotoUri, filePathColumn, null, null, null);
            if (cursor.moveToFirst()) {
                imagePath = cursor.getString(0);
            } else {
                imagePath = mPhotoUri.getPath();
            }
            cursor.close();
        }

        return imagePath;
    }

    /**
     * Always returns a file Uri built from the resolved path, even for gallery picks, or null when
     * no media is held.
     */
    public Uri getFileUri() {
        String filePath = getPhotoPath();
        if (filePath != null) {
            // convert from path to Uri
            return Uri.fromFile(new File(filePath));
        }

        return null;
    }

    /**
     * Immutable snapshot of the helper's state, used for saving and for callers that need the
     * result. Gson maps these fields by name, so renaming one stops earlier saved JSON from
     * restoring it.
     */
    public static class PickedCameraInfos {
        private int orientation;
        private int mediaType;
        private String photoPath;
        private Uri photoUri;

        public PickedCameraInfos(String photoPath, Uri photoUri, int orientation, int mediaType) {
            this.orientation = orientation;
            this.photoPath = photoPath;
            this.photoUri = photoUri;
            this.mediaType = mediaType;
        }

        /**
         * Gives whether or not there is a media presence.
         * @return true if a media is instantiated and may still be present on the device, false otherwise.
         * @deprecated use {{@link #isMediaPresent()}} instead.
         */
        @Deprecated
        public boolean isImagePresent() {
            return isMediaPresent();
        }

        /**
         * Gives whether or not there is a media presence.
         * @return true if a media is instantiated and may still be present on the device, false otherwise.
         */
        public boolean isMediaPresent() {
            return photoPath != null || photoUri != null;
        }

        public Uri getMediaUri(Context context) {
            String filePath = getPhotoPath(context);
            if (filePath != null) {
                // convert from path to Uri
                return Uri.fromFile(new File(filePath));
            }

            return null;
        }

        public int getMediaType() {
            return mediaType;
        }

        /**
         * Same resolution as the helper's getPhotoPath, but with a caller-supplied context, since
         * the snapshot keeps none.
         */
        protected String getPhotoPath(Context context) {
            String imagePath = null;

            if (photoPath != null) {
                imagePath = photoPath;
            } else if (photoUri != null) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(photoUri, filePathColumn, null, null, null);
                if (cursor.moveToFirst()) {
                    imagePath = cursor.getString(0);
                } else {
                    imagePath = photoUri.getPath();
                }
                cursor.close();
            }

            return imagePath;
        }
    }
}
