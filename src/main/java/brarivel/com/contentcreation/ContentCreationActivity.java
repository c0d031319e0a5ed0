/*
 * Builds a tabbed form for one ContentDefinition and sends its values as a new content. onCreate
 * creates one fragment per tab, or finds them again after recreation, and tags each with its tab
 * index. The activity owns each tab's data in mFragmentsData, which fragments read and replace
 * through getFragmentData and updateFragmentData. onSaveInstanceState turns that array into JSON
 * strings, and each fragment parses its own string back in onCreate. Selecting a tab shows its
 * fragment and hides the rest, and mSending blocks a second send until handleMessage sees a
 * failure or the created content.
 */
package brarivel.com.contentcreation;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.brarivel.commons.camera.CameraGalleryPickerHelper;
import com.brarivel.oglmapper.OrchardError;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.app.LoginAndPrivacyActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Creates a content of the ContentDefinition in the extras (see newInstanceExtras): one tab per
 * ContentCreationTabInfo, each a ContentCreationFragment whose data this activity keeps. Sending
 * validates every tab, then uploads the picked media (CreateContentUploadMediaEndListener, registered
 * for UPLOAD_CODE_CONTENT_MEDIA, then creates the content with the media Id) or, without media,
 * creates the content directly. The activity closes once the new content API has succeeded.
 */
public class ContentCreationActivity extends LoginAndPrivacyActivity implements TabLayout.OnTabSelectedListener {

    /**
     * The definition travels as Gson JSON under this key: newInstanceExtras writes it and onCreate
     * parses it back.
     */
    public static final String EXTRA_CONTENT_DEFINITION = "ContentDefinition";

    /**
     * Upload code of the media of a new content.
     */
    public static final int UPLOAD_CODE_CONTENT_MEDIA = 7100;

    /**
     * Each tab fragment carries its index under this argument key, and tabIndex reads it to find
     * the fragment's slot in mFragments, mFragmentsData and the definition's tab list.
     */
    private static final String ARG_TAB_INDEX = "TabIndex";
    /**
     * A fragment's tag is this prefix plus its tab index, for example "ContentCreationTab2" for
     * the third tab, so that onCreate can find restored fragments by tag.
     */
    private static final String FRAGMENT_TAG = "ContentCreationTab";
    private static final String STATE_FRAGMENTS_DATA = "FragmentsData";
    private static final String STATE_SELECTED_TAB = "SelectedTab";

    /**
     * Gson of the tabs' saved data: the picker's, which keeps a Uri as its string.
     */
    static final Gson SAVED_DATA_GSON = CameraGalleryPickerHelper.STATE_GSON;

    private ContentDefinition mDefinition;
    private Fragment[] mFragments;
    /**
     * Index i of mFragments and mFragmentsData is tab i of the definition's list. A slot stays
     * null until its fragment stores data or saved state restores it.
     */
    private Object[] mFragmentsData;
    private TabLayout mTabLayout;
    /**
     * Set when a send starts and cleared only on a failed reply. sendContent returns early while
     * it is set, and handleMessage ignores upload and creation replies while it is clear.
     */
    private boolean mSending;

    /**
     * Extras of the intent that starts this activity for the given definition, with login required.
     */
    public static Bundle newInstanceExtras(@NonNull ContentDefinition definition) {
        Bundle extras = new Bundle();
        // Gson turns the definition into a String that fits in the Bundle, so the extras carry it
        // without the class being Parcelable.
        extras.putString(EXTRA_CONTENT_DEFINITION, new Gson().toJson(definition));
        extras.putBoolean(OrchardService.EXTRA_LOGIN_REQUIRED, true);
        return extras;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        mDefinition = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CONTENT_DEFINITION), ContentDefinition.class);
        getLayoutInflater().inflate(R.layout.content_creation_tabs, (ViewGroup) findViewById(R.id.activity_content_container));
        mTabLayout = (TabLayout) findViewById(R.id.content_creation_tabs);

        List<ContentCreationTabInfo> tabInfos = mDefinition.getTabInfos();
        mFragments = new Fragment[tabInfos.size()];
        mFragmentsData = new Object[tabInfos.size()];
        // A saved state means the fragment manager has already re-added the tab fragments. They
        // are found by tag instead of being added again, which would show each tab twice.
        String[] savedData = savedInstanceState != null ? savedInstanceState.getStringArray(STATE_FRAGMENTS_DATA) : null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            ContentCreationTabInfo.ContentCreationInfo info = tabInfos.get(i).getInfo();
            // Tabs are added unselected so that no selection event fires before every fragment
            // exists and the listener is attached. The selection happens at the end of onCreate.
            mTabLayout.addTab(mTabLayout.newTab().setText(info.getTabTitle()), false);
            if (savedData == null) {
                // Tabs with PhotoVideoInfo get the media picker. Every other info kind gets the
                // fields form.
                mFragments[i] = info instanceof ContentCreationTabInfo.PhotoVideoInfo ? PhotoVideoPickerFragment.newInstance() : new ContentFieldsFragment();
                Bundle arguments = new Bundle();
                arguments.putInt(ARG_TAB_INDEX, i);
                mFragments[i].setArguments(arguments);
                transaction.add(R.id.content_creation_container, mFragments[i], FRAGMENT_TAG + i);
            } else {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + i);
                // Only the fragment knows the type of its data, so it parses its own string. Index
                // i of savedData is tab i because onSaveInstanceState wrote the array in the same
                // order.
                mFragmentsData[i] = ((ContentCreationFragment) mFragments[i]).deserializeSavedInstanceState(this, info, savedData[i]);
            }
        }
        // On recreation nothing was added, so this commits an empty transaction.
        transaction.commit();
        mTabLayout.addOnTabSelectedListener(this);
        // The listener is now attached, so this select runs onTabSelected, which hides every
        // fragment but the chosen one. The chosen tab is the saved position, or tab 0 on a first
        // start.
        mTabLayout.getTabAt(savedInstanceState != null ? savedInstanceState.getInt(STATE_SELECTED_TAB) : 0).select();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null slot becomes the JSON text "null", which Gson parses back to null, so untouched
        // tabs survive recreation as null.
        String[] savedData = new String[mFragmentsData.length];
        for (int i = 0; i < savedData.length; i++)
            savedData[i] = SAVED_DATA_GSON.toJson(mFragmentsData[i]);
        outState.putStringArray(STATE_FRAGMENTS_DATA, savedData);
        outState.putInt(STATE_SELECTED_TAB, mTabLayout.getSelectedTabPosition());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // One transaction sets visibility for every fragment. For example, position 1 of three
        // tabs shows mFragments[1] and hides mFragments[0] and mFragments[2].
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == tab.getPosition())
                transaction.show(mFragments[i]);
            else
                transaction.hide(mFragments[i]);
        }
        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public ContentCreationTabInfo.ContentCreationInfo getFragmentCreationInfo(Fragment fragment) {
        return mDefinition.getTabInfos().get(tabIndex(fragment)).getInfo();
    }

    /**
     * The fragment reads its data here and stores changes through updateFragmentData. The slot is
     * null until the tab first stores something.
     */
    public Object getFragmentData(Fragment fragment) {
        return mFragmentsData[tabIndex(fragment)];
    }

    public void updateFragmentData(Fragment fragment, Object data) {
        mFragmentsData[tabIndex(fragment)] = data;
    }

    /**
     * This only works for the tab fragments built in onCreate, because they are the ones given the
     * index argument.
     */
    private static int tabIndex(Fragment fragment) {
        return fragment.getArguments().getInt(ARG_TAB_INDEX);
    }

    /**
     * The tabs ask for permissions through ActivityCompat with this activity, so their results
     * arrive here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every tab fragment receives every permission result, so each one must check the request
        // code itself.
        for (Fragment fragment : mFragments)
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_content_creation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send_content) {
            sendContent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates every tab (the first invalid one is shown), then sends the content.
     */
    private void sendContent() {
        if (mSending)
            return;
        List<ContentCreationTabInfo> tabInfos = mDefinition.getTabInfos();
        // Every tab is validated, even after one has failed, so that each tab stores its own
        // errors. Only the first failing index is kept; for example, if tabs 1 and 2 fail, tab 1
        // is selected.
        int firstInvalidTab = -1;
        for (int i = 0; i < mFragments.length; i++) {
            if (!((ContentCreationFragment) mFragments[i]).validateDataAndSaveError(this, tabInfos.get(i).getInfo(), mFragmentsData[i]) && firstInvalidTab < 0)
                firstInvalidTab = i;
        }
        if (firstInvalidTab >= 0) {
            mTabLayout.getTabAt(firstInvalidTab).select();
            return;
        }

        String contentTypeKey = getString(R.string.orchard_new_content_type_parameter);
        // The extra parameters are deep-copied because the definition's object is reused by every
        // send. Adding the content type and field values to it directly would leak them into the
        // next attempt.
        JsonObject content = mDefinition.getExtraParameters() != null ? mDefinition.getExtraParameters().deepCopy() : new JsonObject();
        content.addProperty(contentTypeKey, mDefinition.getContentType());
        // Only the first PhotoVideoInfo tab whose picker holds media is uploaded. All tabs, that
        // one included, still write their values into content.
        PhotoVideoPickerFragment.PhotoVideoPickerInfos media = null;
        ContentCreationTabInfo.PhotoVideoInfo mediaInfo = null;
        for (int i = 0; i < mFragments.length; i++) {
            ContentCreationTabInfo.ContentCreationInfo info = tabInfos.get(i).getInfo();
            ((ContentCreationFragment) mFragments[i]).insertDataToUpload(this, info, mFragmentsData[i], content);
            if (media == null && info instanceof ContentCreationTabInfo.PhotoVideoInfo) {
                PhotoVideoPickerFragment.PhotoVideoPickerInfos infos = (PhotoVideoPickerFragment.PhotoVideoPickerInfos) mFragmentsData[i];
                if (infos.pickedInfos != null && infos.pickedInfos.isMediaPresent()) {
                    media = infos;
                    mediaInfo = (ContentCreationTabInfo.PhotoVideoInfo) info;
                }
            }
        }

        // read by InvalidateUserCacheAPIListener after the content is created
        Bundle endCallBundle = new Bundle();
        // The content type is stored under the same parameter key as in the content JSON.
        endCallBundle.putString(contentTypeKey, mDefinition.getContentType());
        // Set before the service starts, so that any reply that arrives is matched by
        // handleMessage.
        mSending = true;
        // With media, the content JSON and the gallery key travel in the upload extras, and the
        // creation call comes after the upload under UPLOAD_CODE_CONTENT_MEDIA. Without media, the
        // new content API is called straight away with the same JSON and end bundle.
        if (media != null) {
            Bundle extras = new Bundle();
            extras.putString(CreateContentUploadMediaEndListener.EXTRA_CONTENT_PARAMTERS_JSON, content.toString());
            extras.putString(CreateContentUploadMediaEndListener.EXTRA_GALLERY_MEDIA_KEY, mediaInfo.getOrchardKey());
            extras.putBundle(CreateContentUploadMediaEndListener.EXTRA_END_CALL_BUNDLE, endCallBundle);
            extras.putBoolean(OrchardService.EXTRA_LOGIN_REQUIRED, true);
            OrchardService.startServiceToUploadFile(this, media.pickedInfos.getMediaUri(this), UPLOAD_CODE_CONTENT_MEDIA, extras, true);
        } else {
            OrchardService.startServiceToInvokeAPI(this, "POST", getString(R.string.orchard_api_path_new_content), content, null, endCallBundle, true);
        }
    }

    /**
     * Replies of the service: a failed upload or creation is shown, a created content closes the
     * activity. Other messages go to the login and privacy handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        // A reply is handled here only if it comes from the new content API path or is an upload
        // with this activity's upload code. Every other message goes to the base class.
        boolean created = msg.what == OrchardService.Output.MESSAGE_API_INVOKED
                && getString(R.string.orchard_api_path_new_content).equals(data.getString(OrchardService.Output.API_PATH));
        boolean uploaded = msg.what == OrchardService.Output.MESSAGE_FILE_UPLOADED
                && data.getInt(OrchardService.Output.UPLOAD_CODE) == UPLOAD_CODE_CONTENT_MEDIA;
        if (mSending && (created || uploaded)) {
            // A failure in either step clears mSending so the user can send again. The Orchard
            // error's message is shown in a Snackbar.
            if (!data.getBoolean(OrchardService.Output.SUCCESS)) {
                mSending = false;
                OrchardError error = new Gson().fromJson(data.getString(OrchardService.Output.ERROR_ORCHARD), OrchardError.class);
                Snackbar.make(findViewById(R.id.activity_content_container), error.getMessage(), Snackbar.LENGTH_LONG).show();
            } else if (created) {
                setResult(RESULT_OK);
                finish();
            }
            return true;
        }
        return super.handleMessage(msg);
    }
}
