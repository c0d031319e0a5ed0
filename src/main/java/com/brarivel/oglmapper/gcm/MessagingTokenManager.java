package com.brarivel.oglmapper.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarivel.oglmapper.OrchardApiEndListener;
import com.brarivel.oglmapper.OrchardError;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class handles the enabling or disabling of push notifications by both invoking the APIs on
 * the orchard service and handling the local saving of the token needed for every notification.
 * An action that could not be completed is saved locally and executed again when a new instance
 * of this class is created.<p>
 * The value of the <code>R.string.gcm_sender_id</code> string must be set.
 */
public class MessagingTokenManager implements OrchardApiEndListener {
    /**
     * PROPERTY_REG_ID and PROPERTY_APP_VERSION are always written together by
     * saveRegistrationToken. getRegistrationId treats the token as absent unless the stored
     * version code matches the running one.
     */
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Bundle key put in the extras of every push API call. onApiInvoked reads it back to decide
     * which retry to store when the call fails.
     */
    private static final String API_INVOKE_EXTRA_TOKEN_ENABLED = "tokenEnabled";
    /**
     * All push state (status, token, version code, pending action) lives in this one private
     * preferences file, so every MessagingTokenManager instance sees the same values.
     */
    private static final String PUSH_PREFERENCES_NAME = "PushPrefs";
    /**
     * Unique key to save the notification status into the sharedPreferences file.
     */
    private static final String PROPERTY_PUSH_STATUS = "push_status";

    /**
     * The status for the notifications is unknown, the user did not yet answer to the
     * question &quot;is it okay to enable?&quot;.
     */
    public static final int NOTIFICATION_STATUS_UNKNOWN = 0;

    /**
     * The user answered the question and accepted to enable the InstanceID
     * registering/enabling procedure.<br>
     * <b>Note:</b> this does not mean that the user actually receives notifications,
     * the registration or the sending of the token to the service could still fail, for example if:
     * <ul>
     *   <li>There are no Google Services enabled</li>
     *   <li>No internet connection is present</li>
     * </ul>
     *
     * @see MessagingTokenManager#askUserToEnableOrDisableNotifications(Activity)
     */
    public static final int NOTIFICATION_STATUS_ENABLED = 1;

    /**
     * The user chose to not receive push notifications.
     */
    public static final int NOTIFICATION_STATUS_DISABLED = 2;

    /**
     * Values returned by {@link MessagingTokenManager#getPushNotificationsStatus()}.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationStatus {}


    /**
     * Key used to save the action that still has to be executed.
     */
    private static final String PROPERTY_PENDING_ACTION = "pendingAction";

    /**
     * Set of values that the internal field <code>PROPERTY_PENDING_ACTION</code> can have.
     * Keep sync with the methods:
     * <ul>
     *   <li>{@link #executePendingAction(int)}</li>
     *   <li>{@link #getPendingAction()}</li>
     *   <li>{@link #savePendingAction(int)}</li>
     * </ul>
     */
    private static class PendingAction {
        /**
         * These are stored as ints in preferences, so renumbering them would make a value saved by
         * an earlier install run a different action. NONE is also the default when nothing was
         * saved.
         */
        protected static final int NONE = 0;
        protected static final int SEND_TOKEN_TO_WS = 1;
        protected static final int REMOVE_TOKEN_FROM_WS = 2;
        protected static final int REGISTER_APP = 3;
    }

    private Context mContext;
    private PushStatusListener mListener;

    /**
     * For OrchardService, which creates API end listeners by reflection; onApiInvoked sets the
     * context.
     */
    public MessagingTokenManager() {
    }

    /**
     * Instantiate a new instance.
     *
     * <b>The GCM SenderID must be set in your strings.xml file to the key: gcm_sender_id</b>
     *
     * @param context The context.
     */
    public MessagingTokenManager(@NonNull Context context) {
        // Only the application context is kept, so a long-lived manager does not hold an Activity.
        // Dialogs receive the Activity as a separate argument.
        mContext = context.getApplicationContext();
        // just pick up the previous status
        int pendingAction = getPendingAction();
        // The constructor retries whatever a previous run left unfinished. Creating a manager may
        // therefore start a service call or a background registration.
        if (pendingAction != PendingAction.NONE) {
            // execute a postponed action
            executePendingAction(pendingAction);
        }
    }

    /**
     * Executes the action that was previously pended
     * @param pendingAction The pended action to execute
     *
     * <p><b>Note:</b> this method does not consume the action, the caller method must
     * take care of it.
     */
    private void executePendingAction(int pendingAction) {
        // Any other value, NONE included, does nothing.
        switch (pendingAction) {
            case PendingAction.SEND_TOKEN_TO_WS:
                sendTokenToService(getRegistrationId(), true);
                break;
            case PendingAction.REMOVE_TOKEN_FROM_WS:
                sendTokenToService(getRegistrationId(), false);
                break;
            case PendingAction.REGISTER_APP:
                registerInBackground();
                break;
        }
    }

    private int getPendingAction() {
        return getPushSharedPreferences().getInt(PROPERTY_PENDING_ACTION, PendingAction.NONE);
    }

    private SharedPreferences getPushSharedPreferences() {
        return mContext.getSharedPreferences(PUSH_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences change at once. A
     * following getPendingAction in the same process sees the new value.
     */
    private void savePendingAction(int pendingAction) {
        SharedPreferences.Editor editor = getPushSharedPreferences().edit();
        editor.putInt(PROPERTY_PENDING_ACTION, pendingAction);
        editor.apply();
    }

    /**
     * The listener is called on the caller's thread, right after the status is written.
     */
    private void saveNotificationStatus(@NotificationStatus int status) {
        SharedPreferences.Editor editor = getPushSharedPreferences().edit();
        editor.putInt(PROPERTY_PUSH_STATUS, status);
        editor.apply();
        if (mListener != null) mListener.onNotificationStatusChanged(status);
    }

    /**
     * The version code is stored with the token so that getRegistrationId can discard the token
     * after an app update.
     */
    private void saveRegistrationToken(String token) {
        SharedPreferences.Editor editor = getPushSharedPreferences().edit();
        editor.putString(PROPERTY_REG_ID, token);
        editor.putInt(PROPERTY_APP_VERSION, getAppVersion());
        editor.apply();
    }

    /**
     * Get the gcm push notification state for current App
     *
     * @return {@link #NOTIFICATION_STATUS_UNKNOWN} if the user did not choose yet,
     * {@link #NOTIFICATION_STATUS_ENABLED} if the notifications are enabled,
     * {@link #NOTIFICATION_STATUS_DISABLED} if the notifications are disabled.
     *
     * @see #askUserToEnableOrDisableNotifications(Activity)
     */
    @NotificationStatus
    public int getPushNotificationsStatus() {
        // A status never saved reads as UNKNOWN, meaning the user has not answered yet.
        return getPushSharedPreferences().getInt(PROPERTY_PUSH_STATUS, NOTIFICATION_STATUS_UNKNOWN);
    }

    /**
     * Gets the current registration ID for application on GCM service.
     * <p>
     * If result is empty, the app needs to register.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    public String getRegistrationId() {
        final SharedPreferences prefs = getPushSharedPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private int getAppVersion() {
        // Any change of versionCode between builds, up or down (e.g. 12 to 13), makes
        // getRegistrationId return "".
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground() {
        // The sender ID is checked before the task starts, so a missing value throws on the
        // calling thread rather than inside the background thread.
        String senderID = mContext.getString(R.string.gcm_sender_id);
        if (senderID.isEmpty()) {
            throw new IllegalStateException("Non è stato impostato il sender ID per l'App");
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Only IOException stores REGISTER_APP for a retry. Any other exception from
                // getToken is not caught here.
                try {
                    InstanceID instanceID = InstanceID.getInstance(mContext);
                    // This is a blocking network call, which is why it runs in doInBackground. The
                    // token is saved before sending, so a failed send can later be retried from
                    // preferences without registering again.
                    String token = instanceID.getToken(senderID, "GCM");
                    // save the registration id locally
                    saveRegistrationToken(token);
                    // proceed to send it to WS
                    executePendingAction(PendingAction.SEND_TOKEN_TO_WS);
                } catch (IOException ex) {
                    // we could not register at this time and we cannot proceed
                    // save this as pending action
                    savePendingAction(PendingAction.REGISTER_APP);
                }
                return null;
            }
        }.execute(null, null, null);
    }

    /**
     * This will create a message to the user where he/she has to confirm the De/Activation of the notification status
     * @param activity the current activity
     */
    public void askUserToEnableOrDisableNotifications(@NonNull Activity activity) {
        // The dialog depends on the current status. UNKNOWN and DISABLED offer enabling, and
        // ENABLED offers disabling.
        @NotificationStatus
        int status = getPushNotificationsStatus();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(mContext.getString(R.string.push_notifications));
        switch (status) {
            case NOTIFICATION_STATUS_UNKNOWN:
            case NOTIFICATION_STATUS_DISABLED:
                builder.setMessage(mContext.getString(R.string.push_enable_message));
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The status is saved before any token work, so it reads ENABLED even if
                        // registration or the service call fails afterwards.
                        saveNotificationStatus(NOTIFICATION_STATUS_ENABLED);

                        // without a token the app has to register first
                        if (getRegistrationId().isEmpty()) {
                            executePendingAction(PendingAction.REGISTER_APP);
                        } else {
                            // proceed directly sending the token
                            executePendingAction(PendingAction.SEND_TOKEN_TO_WS);
                        }
                    }
                });
                builder.setNeutralButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveNotificationStatus(NOTIFICATION_STATUS_DISABLED);
                    }
                });
                break;

            case NOTIFICATION_STATUS_ENABLED:
                builder.setMessage(mContext.getString(R.string.push_disable_message));
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The status becomes DISABLED first. With no valid token, the else branch
                        // clears any queued retry so the next constructor does not replay a
                        // registration or send.
                        saveNotificationStatus(NOTIFICATION_STATUS_DISABLED);

                        // Remove subscriptions on WS only if we had a GCM Token
                        if (!getRegistrationId().isEmpty()) {
                            executePendingAction(PendingAction.REMOVE_TOKEN_FROM_WS);
                        } else {
                            // nothing to remove on WS: clear any pending action
                            savePendingAction(PendingAction.NONE);
                        }
                    }
                });
                // A null listener just dismisses the dialog and leaves the status unchanged.
                builder.setNeutralButton(android.R.string.no, null);
                break;
        }
        builder.show();
    }

    /**
     * Receives the result of the push API call started by sendTokenToService. Success clears the
     * pending action. On failure the matching retry is stored for the next construction. If the
     * extras lack the flag, getBoolean returns false and a removal retry is stored.
     */
    @Override
    public void onApiInvoked(Context context, JsonElement correctResult, OrchardError error, Bundle extras) {
        // The stored context is replaced by the callback's context, and later preference and
        // resource lookups use it.
        mContext = context;
        // we have an error in the WS?
        if (error == null) {
            savePendingAction(PendingAction.NONE);
        } else {
            // retrieve if we must send or remove Token from Service
            boolean tokenEnabled = extras.getBoolean(API_INVOKE_EXTRA_TOKEN_ENABLED);
            // command was not correct: retry later
            savePendingAction(tokenEnabled
                    ? PendingAction.SEND_TOKEN_TO_WS
                    : PendingAction.REMOVE_TOKEN_FROM_WS);
        }
    }

    /**
     * Invokes API for registering a new device with relative token, or remove it if enable is false
     * @param token a valid GCM token
     * @param enabled <code>true</code> if the token is to be registered to WS,
     *                <code>false</code> if it is to removed
     */
    private void sendTokenToService(String token, boolean enabled) {
        // PUT (register) and DELETE (remove) send the same body; only the HTTP method differs.
        JsonObject parameters = new JsonObject();
        parameters.addProperty("Token", token);
        parameters.addProperty("Device", mContext.getString(R.string.orchard_mobile_platform));
        parameters.addProperty("UUID", getUUID());
        parameters.addProperty("Language", mContext.getString(R.string.orchard_language));
        parameters.addProperty("Produzione", mContext.getString(R.string.orchard_gcm_production));
        Bundle extras = new Bundle();
        extras.putBoolean(API_INVOKE_EXTRA_TOKEN_ENABLED, enabled);
        String method = enabled ? "PUT" : "DELETE";
        OrchardService.startServiceToInvokeAPI(mContext, method,
                mContext.getString(R.string.orchard_push_api), parameters, null, extras, false);
    }

    /**
     * ANDROID_ID is sent as the "UUID" field of the push API body.
     */
    public String getUUID() {
        return Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Shows the menu to enable or disable the notification services.
     * Typically this method is called by{@link android.app.Activity#onCreateOptionsMenu(Menu)}
     * @param menu the menu built by the caller
     * @param menuInflater the inflater built by the caller
     * @return <code>true</code> always, to simplify implementation caller side
     */
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.enable_disable_push_menu, menu);
        return true;
    }

    /**
     * Sets the visibility of the menu to enable/disable push notifications
     * Typically this method is called by{@link android.app.Activity#onPrepareOptionsMenu(Menu)}
     * @param menu the menu built by the caller that is to be processed
     * @return <code>true</code> always, to simplify implementation caller side
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem enablePushItem = menu.findItem(R.id.action_enable_push);
        MenuItem disable = menu.findItem(R.id.action_disable_push);
        // Both items must be found; a menu missing either one is left unchanged.
        if (enablePushItem != null && disable != null) {
            enablePushItem.setVisible(getPushNotificationsStatus() != NOTIFICATION_STATUS_ENABLED);
            // Exactly one of the two items is visible: "enable" unless the status is ENABLED,
            // otherwise "disable".
            disable.setVisible(!enablePushItem.isVisible());
        }
        return true;
    }

    /**
     * Handling of the click of the push notifications menu
     * @param item the item clicked
     * @param activity the activity on which to show dialog to proceed the registration to Push notifications
     * @return <code>true</code> if the selected item was a push notification item, <code>false</code> otherwise
     */
    public boolean onOptionsItemSelected(MenuItem item, Activity activity) {
        // Both items open the same dialog. Its content follows the stored status, not which item
        // was clicked.
        switch (item.getItemId()) {
            case R.id.action_enable_push:
            case R.id.action_disable_push:
                askUserToEnableOrDisableNotifications(activity);
                return true;
        }
        return false;
    }

    /**
     * Pass null to stop notifications; saveNotificationStatus checks for null before calling.
     */
    public void setListener(PushStatusListener l) {
        mListener = l;
    }

    public interface PushStatusListener {
        void onNotificationStatusChanged(@NotificationStatus int status);
    }
}
