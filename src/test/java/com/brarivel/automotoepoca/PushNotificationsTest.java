/*
 * Covers push notifications from settings through delivery: opening the push screen from the
 * drawer, enabling pushes so the device token is registered on the server, toggling categories
 * with cancel and save, disabling with a DELETE that fails and is later retried, and received
 * pushes posting notifications. openPushSettings reaches PushCategoriesActivity through the
 * launcher, the first section and the drawer. answerYes confirms the latest dialog after checking
 * its message, and enableAndRegister builds on it and returns the token the server recorded.
 * receivePush broadcasts a message and returns the intent behind the notification it posted.
 */
package com.brarivel.automotoepoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarivel.automotoepoca.ogl.POI;
import com.brarivel.commons.drawer.DrawerRecycleViewFragment;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.gcm.MessagingTokenManager;
import com.brarivel.oglmapper.gcm.PushCategoriesActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** Push settings opened from the drawer, the token calls, the categories and a received push. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = AppHost.start();
    }

    @After
    public void tearDown() {
        mHost.stop();
    }

    private PushCategoriesActivity openPushSettings() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent first = shadowOf(mHost.app).getNextStartedActivity();
        AppCompatActivity section = Robolectric.buildActivity(Class.forName(first.getComponent().getClassName()).asSubclass(AppCompatActivity.class), first).setup().get();
        DrawerRecycleViewFragment drawer = (DrawerRecycleViewFragment) section.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        int row = 0;
        // Finds the drawer row by its name rather than a fixed index; if no row has that name,
        // getItem goes past the end and the test fails.
        while (!drawer.getAdapter().getItem(row).getName().equals(mHost.app.getString(R.string.push_notifications)))
            row++;
        RecyclerView list = (RecyclerView) drawer.getView();
        // A final copy of the row is needed because the lambda below cannot capture the loop
        // variable.
        final int pushRow = row;
        mHost.idleUntil(() -> list.findViewHolderForAdapterPosition(pushRow) != null);
        list.findViewHolderForAdapterPosition(pushRow).itemView.performClick();
        return Robolectric.buildActivity(PushCategoriesActivity.class, shadowOf(mHost.app).getNextStartedActivity()).setup().get();
    }

    /** Answers Yes to the push dialog the screen shows, with the given message. */
    private void answerYes(int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Checking the message first makes a wrong or stale dialog fail here rather than being
        // confirmed blindly.
        assertEquals(mHost.app.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the click handler runs before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String enableAndRegister() throws Exception {
        answerYes(R.string.push_enable_message);
        // Registration happens asynchronously; exactly one token must reach the server.
        mHost.idleUntil(() -> mHost.server.pushTokens().size() == 1);
        String token = mHost.server.pushTokens().keySet().iterator().next();
        JsonObject device = mHost.server.pushTokens().getAsJsonObject(token);
        assertEquals("Android", device.get("Device").getAsString());
        // The token kept on the device must equal the one the server stored, so the two sides
        // agree.
        assertEquals(token, new MessagingTokenManager(mHost.app).getRegistrationId());
        return token;
    }

    private static boolean visible(AppCompatActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean serverFlag(int index) {
        // Reads the flag of the category at that position in the server's list, which is what a
        // save writes.
        return mHost.server.pushCategories().get(index).getAsJsonObject().get("flag").getAsBoolean();
    }

    @Test
    public void enableRegistersTokenThenCategoriesToggleCancelAndSave() throws Exception {
        PushCategoriesActivity activity = openPushSettings();
        // Before pushes are enabled, only the alert asking to enable them is shown, not the
        // category list.
        assertTrue(visible(activity, R.id.enable_push_alert_container));
        assertFalse(visible(activity, R.id.push_list_container));
        enableAndRegister();
        assertTrue(visible(activity, R.id.push_list_container));

        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The server holds three categories; the list fills only after the enable call has
        // finished.
        mHost.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 3);
        CheckedTextView first = (CheckedTextView) list.getAdapter().getView(0, null, list);
        assertEquals("Eventi", first.getText().toString());
        assertTrue(first.isChecked());
        // The initial check states come from the server: the first category is on, the second off.
        assertFalse(((CheckedTextView) list.getAdapter().getView(1, null, list)).isChecked());

        shadowOf(list).performItemClick(1);
        assertTrue(visible(activity, R.id.saveButtonsContainer));
        activity.findViewById(R.id.cancelButton).performClick();
        // Any toggle shows the save and cancel buttons; cancel hides them and restores the earlier
        // state.
        assertFalse(visible(activity, R.id.saveButtonsContainer));
        assertFalse(((CheckedTextView) list.getAdapter().getView(1, null, list)).isChecked());

        shadowOf(list).performItemClick(1);
        activity.findViewById(R.id.saveButton).performClick();
        // Saving sends the new state: category 1 becomes true on the server, while the checks
        // below show the others unchanged.
        mHost.idleUntil(() -> serverFlag(1));
        mHost.idleUntil(() -> !visible(activity, R.id.saveButtonsContainer));
        assertTrue(serverFlag(0));
        assertFalse(serverFlag(2));
    }

    @Test
    public void disableSendsDeleteAndAFailedCallIsRetriedByTheNextManager() throws Exception {
        PushCategoriesActivity activity = openPushSettings();
        String token = enableAndRegister();
        // the server has lost the device: its DELETE fails
        JsonObject device = mHost.server.pushTokens().remove(token).getAsJsonObject();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
        // Idles so the toolbar menu reflects the enabled state before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toolbar.getMenu().findItem(R.id.action_disable_push).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_disable_push, 0);
        answerYes(R.string.push_disable_message);
        // The local status turns disabled at once, even though the server call fails.
        assertEquals(MessagingTokenManager.NOTIFICATION_STATUS_DISABLED, new MessagingTokenManager(mHost.app).getPushNotificationsStatus());
        // The failed call is kept in the PushPrefs preferences as pendingAction 2, so it can be
        // tried again.
        mHost.idleUntil(() -> mHost.app.getSharedPreferences("PushPrefs", Context.MODE_PRIVATE).getInt("pendingAction", 0) == 2);

        mHost.server.pushTokens().add(token, device);
        // Only constructing a new manager is needed: its constructor retries the pending call,
        // which now succeeds because the token is back.
        new MessagingTokenManager(mHost.app);
        mHost.idleUntil(() -> mHost.server.pushTokens().size() == 0);
        // The default here is -1, not 0, so the wait passes only when pendingAction has really
        // been written back as 0.
        mHost.idleUntil(() -> mHost.app.getSharedPreferences("PushPrefs", Context.MODE_PRIVATE).getInt("pendingAction", -1) == 0);
    }

    /** Broadcasts a push and answers the intent of the notification it posts. */
    private Intent receivePush(String alias, String text) throws Exception {
        NotificationManager manager = (NotificationManager) mHost.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push arrives as a broadcast on the RECEIVE action, with the alias in Al and the
        // notification text in Text.
        mHost.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("Al", alias).putExtra("Text", text));
        // A one-element array lets the lambda hand the matching notification back out.
        Notification[] posted = new Notification[1];
        mHost.idleUntil(() -> {
            for (Notification notification : shadowOf(manager).getAllNotifications())
                if (text.equals(shadowOf(notification).getContentText().toString()))
                    posted[0] = notification;
            // the service releases the receiver's wake lock once the notification is posted
            return posted[0] != null && !ShadowPowerManager.getLatestWakeLock().isHeld();
        });
        // Returns the intent saved in the notification's PendingIntent, the one a tap would start.
        return shadowOf(posted[0].contentIntent).getSavedIntent();
    }

    @Test
    public void receivedPushPostsNotificationOpeningTheContentOrTheLauncher() throws Exception {
        Intent details = receivePush("poi/30", "Nuovo museo");
        assertEquals(ContentItemDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(POI.class.getName(), details.getStringExtra("dataClass"));
        // The details intent carries the POI data class and the alias as its command, so the
        // screen loads by path.
        assertEquals("poi/30", details.getStringExtra("command"));
        // a second push before any tap: its notification opens its own item, not the first one's
        Intent news = receivePush("blog/48", "Nuove auto");
        ContentItemDetailActivity detail = Robolectric.buildActivity(ContentItemDetailActivity.class, news).setup().get();
        // The detail screen shows the title of the blog/48 item, which differs from the
        // notification text.
        mHost.idleUntil(() -> "Nuove auto in mostra".equals(detail.getTitle()));

        Intent launcher = receivePush("banner/80", "Banner");
        // For the banner/80 alias, the notification opens the launcher instead of a detail screen.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
    }
}
