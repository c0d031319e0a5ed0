/*
 * Shows the push notification categories and lets the user change which ones are selected. In
 * onStart, a GET on the push taxonomies API goes through OrchardService, and the reply comes back
 * to mHandler over the service connection. The handler fills mCategories and keeps a copy of each
 * flag in mOriginalFlags, at the same index. Clicking a row flips the flag inside its JsonObject.
 * The save/cancel buttons appear while any flag differs from its copy; Save POSTs all categories,
 * and Cancel restores the copies. MessagingTokenManager holds the notification status and calls
 * back so the fragment can switch between the list and the enable prompt.
 */
package com.brarivel.oglmapper.gcm;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brarivel.commons.widget.SnackbarUtils;
import com.brarivel.oglmapper.OrchardError;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;
import com.brarivel.services.MessengerAndWorkerServiceConnection;

import java.util.LinkedList;
import java.util.List;

/**
 * This fragment shows the push notification categories list to the user, allowing him/her to select
 * own preferences of notifications to receive.<br>
 * This fragment provides also the ability to enable/disable the notifications through a GCM
 * registration mechanism
 */
public class PushCategoriesFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, MessagingTokenManager.PushStatusListener {
    private static final String STATE_CATEGORIES = "Categories";
    /**
     * Backing list of mAdapter; row clicks and Cancel change the flag inside these JsonObjects, so
     * each change shows up directly in the adapter.
     */
    private List<JsonObject> mCategories = new LinkedList<>();
    /**
     * Flags as last loaded or saved, at the same index as mCategories; used to detect edits and to
     * restore them on Cancel.
     */
    private List<Boolean> mOriginalFlags = new LinkedList<>();
    private ProgressBar mProgress;
    private ListView mListView;
    private View mButtonsContainer;
    private Button mEnablePushButton;
    private View mViewEnableContainer;
    private View mListContainer;
    private View mSaveButton;
    private View mCancelButton;
    private ArrayAdapter<JsonObject> mAdapter;
    /**
     * Key of the boolean in each category object; the handler, adapter, row click and Cancel all
     * read or write it.
     */
    private static final String JSON_KEY_FLAG = "flag";
    private static final String JSON_KEY_NAME = "testo";
    private static final String JSON_KEY_TEXT = "valore";
    private MessengerAndWorkerServiceConnection mConnection;
    private MessagingTokenManager tokenManager;

    /**
     * Handler that receives data from {@link com.brarivel.oglmapper.OrchardService} and update UI
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        /**
         * Handles the responses of the push categories API:
         * <ul>
         *   <li>categories list received from server</li>
         *   <li>successful subscription of categories</li>
         *   <li>errors from server</li>
         * </ul>
         *
         * @param message The message with the payload
         * @return always false, so that the message can be processed further
         */
        @Override
        public boolean handleMessage(Message message) {
            // Runs on the thread the Handler was created on, so the views can be updated directly
            // here.
            Bundle data = message.getData();

            // Only handles API-invoked messages for the push taxonomies path; any other message or
            // path passes through untouched.
            if (message.what == OrchardService.Output.MESSAGE_API_INVOKED &&
                    data.getString(OrchardService.Output.API_PATH).equalsIgnoreCase(
                            getString(R.string.orchard_api_taxonomies_push))) {
                // retrieve JSON if exists
                if (data.getString(OrchardService.Output.API_HTTP_METHOD).equalsIgnoreCase("get")) {
                    // GET reply carrying the category list; any other HTTP method on this path is
                    // the Save POST, handled in the else branch.
                    if (data.getBoolean(OrchardService.Output.SUCCESS)) {
                        try {
                            JsonArray categories = new Gson().fromJson(data
                                            .getString(OrchardService.Output.SIGNAL_API_OUTPUT),
                                    JsonArray.class);

                            // Rows are appended, not replaced; onStart only sends the GET while
                            // mCategories is empty. Example: flags true,false,true give three rows
                            // and mOriginalFlags [true,false,true].
                            for (int i = 0; i < categories.size(); i++){
                                JsonObject category = categories.get(i).getAsJsonObject();
                                mCategories.add(category);
                                // A category without the flag key throws here; the catch below
                                // shows the message, and rows already added stay in the lists.
                                mOriginalFlags.add(category.get(JSON_KEY_FLAG).getAsBoolean());
                            }
                            mAdapter.notifyDataSetChanged();
                            updateCheckedItems();
                            updateToolbarVisibility();
                        } catch (Exception e) {
                            // Any parse failure, such as output that is not a JSON array, ends up
                            // here as a long snackbar.
                            SnackbarUtils.createSnackbar(mListView, e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        // authentication errors (code 1000) are not shown here
                        if(data.getInt(OrchardService.Output.ERROR_REACTION_CODE) != OrchardService.Output.REACTION_CODE_LOGIN) {
                            // The error payload is parsed into an OrchardError, and only its
                            // message is shown.
                            OrchardError error = new Gson().fromJson(data.getString(OrchardService.Output.ERROR_ORCHARD), OrchardError.class);
                            SnackbarUtils.createSnackbar(mListView, error.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Reply to the POST sent by the Save button.
                    if (data.getBoolean(OrchardService.Output.SUCCESS)) {
                        // On success the current flags become the new originals, so
                        // updateToolbarVisibility finds no difference and hides save/cancel.
                        mOriginalFlags.clear();
                        for (int i = 0; i < mCategories.size(); i++){
                            JsonObject category = mCategories.get(i);
                            mOriginalFlags.add(category.get(JSON_KEY_FLAG).getAsBoolean());
                        }
                        updateToolbarVisibility();
                        SnackbarUtils.createSnackbar(mListView, R.string.push_categories_updated, Snackbar.LENGTH_SHORT).show();
                    } else {
                        // A failed save keeps the edited flags and the visible buttons, so the
                        // user can retry or cancel.
                        OrchardError error = new Gson().fromJson(data.getString(OrchardService.Output.ERROR_ORCHARD), OrchardError.class);
                        SnackbarUtils.createSnackbar(mListView, error.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }
            // False leaves the message available to any further handling.
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wires mHandler as the receiver of OrchardService replies; the onCreate/onStart/onStop
        // calls forward the fragment lifecycle to the connection.
        mConnection = new MessengerAndWorkerServiceConnection(getActivity(), OrchardService.class, mHandler);
        mConnection.onCreate(savedInstanceState);

        // Creating the manager runs any action it had stored as pending.
        tokenManager = new MessagingTokenManager(getActivity());
        // the enable/disable menu is the only way to disable push from this screen
        setHasOptionsMenu(true);

        // The adapter shows each object's name text and its flag as the checked state, instead of
        // the object's toString.
        mAdapter = new ArrayAdapter<JsonObject>(getActivity(),
                R.layout.push_category_row, android.R.id.text1, mCategories) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);
                JsonObject category = getItem(position);
                textView.setText(category.get(JSON_KEY_NAME).getAsString());
                textView.setChecked(category.get(JSON_KEY_FLAG).getAsBoolean());
                return view;
            }
        };
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_categories, container, false);

        mEnablePushButton = (Button) view.findViewById(R.id.enablePushButton);
        mEnablePushButton.setOnClickListener(this);
        mListContainer = view.findViewById(R.id.push_list_container);
        mViewEnableContainer = view.findViewById(R.id.enable_push_alert_container);
        // Set after both containers are found, because the callback changes their visibility.
        tokenManager.setListener(this);
        mListView = (ListView) view.findViewById(android.R.id.list);
        mProgress = (ProgressBar) view.findViewById(android.R.id.progress);
        mButtonsContainer = view.findViewById(R.id.saveButtonsContainer);
        mSaveButton = view.findViewById(R.id.saveButton);
        mSaveButton.setOnClickListener(this);
        mCancelButton = view.findViewById(R.id.cancelButton);
        mCancelButton.setOnClickListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // Brings the containers and menu in line with the stored status before any dialog is
        // shown.
        onNotificationStatusChanged(tokenManager.getPushNotificationsStatus());

        // If push are not enabled ask immediately to enable them
        if (tokenManager.getPushNotificationsStatus() != MessagingTokenManager.NOTIFICATION_STATUS_ENABLED) {
            // The prompt is shown each time the view is created while the status is unknown or
            // disabled.
            tokenManager.askUserToEnableOrDisableNotifications(getActivity());
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu handling is delegated to the manager, which inflates the enable/disable items and
        // picks the visible one.
        tokenManager.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        tokenManager.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True only for the enable or disable push items, which open the same confirmation dialog.
        return tokenManager.onOptionsItemSelected(item, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        mConnection.onStart();

        // Categories stay in memory across stop/start, so only the first start loads them; later
        // starts just show the list.
        if (mCategories.size() == 0) {
            OrchardService.startServiceToInvokeAPI(getActivity(),
                    "GET",
                    getString(R.string.orchard_api_taxonomies_push),
                    null,
                    null,
                    null,
                    true);
        } else {
            updateCheckedItems();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mConnection.onStop();
    }

    /**
     * Shows the notification categories list to the user and hides the progress
     */
    private void updateCheckedItems() {
        // Only toggles visibility; the checked states come from the adapter's getView.
        mListView.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Inverts the stored flag; the adapter redraws from it, so the JsonObject stays the source
        // of truth.
        JsonObject category = mCategories.get(position);
        boolean isChecked = !category.get(JSON_KEY_FLAG).getAsBoolean();
        category.addProperty(JSON_KEY_FLAG, isChecked);
        mListView.setItemChecked(position, isChecked);
        updateToolbarVisibility();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the save/cancel buttons only if some category flag differs from the saved one
     */
    private void updateToolbarVisibility() {
        // Compares by index; the Boolean is unboxed against the primitive, so values are compared.
        // Example: originals [true,false] and current [true,true] differ at index 1, so the
        // buttons show.
        boolean modificated = false;
        for (int i = 0; i < mOriginalFlags.size(); i++) {
            if (mOriginalFlags.get(i) != mCategories.get(i).get(JSON_KEY_FLAG).getAsBoolean()) {
                modificated = true;
            }
        }
        if (modificated) {
            mButtonsContainer.setVisibility(View.VISIBLE);
        } else {
            mButtonsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mEnablePushButton) {
            tokenManager.askUserToEnableOrDisableNotifications(getActivity());
        } else if (view == mCancelButton) {
            // Cancel writes each saved flag back into its category, which hides the buttons again.
            for (int i = 0; i < mOriginalFlags.size(); i++) {
                mCategories.get(i).addProperty(JSON_KEY_FLAG, mOriginalFlags.get(i));
            }
            updateToolbarVisibility();
            mAdapter.notifyDataSetChanged();
        } else if (view == mSaveButton) {
            // Every category is sent with its current flag, whether or not it changed; the reply
            // is handled in the handler's non-GET branch.
            JsonArray array = new JsonArray();
            for (JsonObject object : mCategories) {
                array.add(object);
            }
            OrchardService.startServiceToInvokeAPI(getActivity(),
                    "POST",
                    getString(R.string.orchard_api_taxonomies_push),
                    array,
                    null,
                    null,
                    true);
        }
    }

    /**
     * Implementation of {@link com.brarivel.oglmapper.gcm.MessagingTokenManager.PushStatusListener}
     * interface used to update the UI if the notifications status changed
     * @param status the new status
     */
    @Override
    public void onNotificationStatusChanged(@MessagingTokenManager.NotificationStatus int status) {
        // the menu offers the other action
        getActivity().invalidateOptionsMenu();
        // Enabled shows the category list; unknown or disabled shows the prompt with the enable
        // button instead.
        if (status == MessagingTokenManager.NOTIFICATION_STATUS_ENABLED) {
            mListContainer.setVisibility(View.VISIBLE);
            mViewEnableContainer.setVisibility(View.GONE);
        } else {
            mListContainer.setVisibility(View.GONE);
            mViewEnableContainer.setVisibility(View.VISIBLE);
        }
    }
}
