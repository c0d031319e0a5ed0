/*
 * Drives the login and privacy screens against the app host. A section that needs a logged user
 * shows a login button that opens OrchardLoginActivity; there a wrong password shows the server's
 * error and the right one logs in. Password recovery must reach the server, and the contest
 * section's privacy texts must be accepted before content loads, or refused to show the privacy
 * message. Each test gets a fresh host in setUp that is stopped in tearDown, and the logged state
 * is read from the service's status message rather than from the screens.
 */
package com.brarivel.oglmapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarivel.automotoepoca.AppHost;
import com.brarivel.automotoepoca.ogl.InfoPage;
import com.brarivel.oglmapper.app.ContentItemFilterableActivity;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.login.orchard.OrchardLoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginAndPrivacyTest {

    /**
     * A new host is started for each test, so state such as logins and recorded password resets
     * does not carry over from one test to the next.
     */
    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = AppHost.start();
    }

    @After
    public void tearDown() {
        mHost.stop();
    }

    private boolean userLogged() {
        // Reads USER_LOGGED_KEY from the service's status message. Tests poll it through idleUntil
        // because the login finishes asynchronously.
        return mHost.service.getStatusMessage().getData().getBoolean(OrchardService.Output.USER_LOGGED_KEY);
    }

    /** A section that needs a logged user shows the login button; the login screen it opens logs in. */
    @Test
    public void wrongPasswordShowsServerErrorRightOneLogsIn() throws Exception {
        // The "LoginRequired" extra is what makes this section need a logged user.
        ContentItemListMapActivity section = Robolectric.buildActivity(ContentItemFilterableActivity.class,
                ContentItemFilterableActivity.createStartIntent(mHost.app, "Info", InfoPage.class, "info", false).putExtra("LoginRequired", true)).setup().get();
        View button = section.findViewById(R.id.login_privacy_login_button);
        // The button becomes visible only after the host has idled, so a check made at once could
        // fail.
        mHost.idleUntil(button::isShown);
        button.performClick();
        // The login screen is started for a result. Its Intent is used both to build the login
        // activity and, later, to hand the result back to the section.
        Intent login = shadowOf(section).getNextStartedActivityForResult().intent;

        OrchardLoginActivity activity = Robolectric.buildActivity(OrchardLoginActivity.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.login_user_name)).setText("mario");
        EditText password = (EditText) activity.findViewById(R.id.login_password);
        TextView error = (TextView) activity.findViewById(R.id.login_error);
        password.setText("wrong");
        activity.findViewById(R.id.login_button).performClick();
        // The server's reply arrives asynchronously, so the test waits for the error view to
        // become visible before reading it.
        mHost.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong user name or password", error.getText().toString());
        assertFalse(userLogged());

        password.setText("rossi2024");
        activity.findViewById(R.id.login_button).performClick();
        // A successful login finishes the activity, so the wait is on isFinishing.
        mHost.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(userLogged());
        // The result is handed back with the same Intent, and the section must then hide both the
        // login button and the privacy message.
        shadowOf(section).receiveResult(login, Activity.RESULT_OK, null);
        assertFalse(button.isShown());
        assertFalse(section.findViewById(R.id.login_privacy_message).isShown());
    }

    @Test
    public void recoverAsksServerForResetAndReturnsToLogin() throws Exception {
        OrchardLoginActivity activity = Robolectric.buildActivity(OrchardLoginActivity.class).setup().get();
        activity.findViewById(R.id.login_recover_password).performClick();
        // The recovery view appears only after the main looper runs the click, so it must be idled
        // before the recovery field is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.recover_user_name)).setText("mario");
        activity.findViewById(R.id.recover_send).performClick();
        // The login button showing again is taken as the sign that the screen went back to login.
        mHost.idleUntil(() -> activity.findViewById(R.id.login_button) != null);
        // The server's first recorded reset must be for the user name that was typed.
        assertEquals("mario", mHost.server.passwordResets().get(0));
    }

    /** The contest section, opened from the drawer. */
    private ContentItemListMapActivity openContest() throws Exception {
        ContentItemListMapActivity activity = Robolectric.buildActivity(ContentItemFilterableActivity.class, mHost.section(R.string.section_concorso)).setup().get();
        ViewGroup texts = (ViewGroup) activity.findViewById(R.id.privacy_texts);
        // The wait lasts until the privacy texts hold exactly one checkbox and are shown, because
        // both come from the server asynchronously.
        mHost.idleUntil(() -> texts.getChildCount() == 1 && texts.isShown());
        assertTrue(((CheckBox) texts.getChildAt(0)).getText().toString().startsWith("Regolamento concorso"));
        return activity;
    }

    /** After login, accepting goes out with the auth cookie: the stand-in needs its XSRF header. */
    @Test
    public void acceptingPoliciesAfterLoginLoadsTheContent() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("UserName", "mario");
        body.addProperty("Password", "rossi2024");
        // Logs in straight through the service with a JSON body, skipping the login screen.
        OrchardService.startServiceToLogin(mHost.app, "POST", null, new Bundle(), body);
        mHost.idleUntil(this::userLogged);

        ContentItemListMapActivity activity = openContest();
        View accept = activity.findViewById(R.id.privacy_accept);
        // Accept starts disabled, and the only checkbox is ticked before it is clicked.
        assertFalse(accept.isEnabled());
        ((CheckBox) ((ViewGroup) activity.findViewById(R.id.privacy_texts)).getChildAt(0)).setChecked(true);
        accept.performClick();
        // The expected count is taken from the server's own items, so the grid must show every
        // InfoPage item it holds.
        long infoPages = mHost.server.items().stream().filter(item -> item.get("ContentType").getAsString().equals("InfoPage")).count();
        mHost.idleUntil(() -> activity.getGridFragment().getList().getAdapter().getItemCount() == infoPages);
        assertFalse(activity.findViewById(R.id.privacy_texts).isShown());
        assertTrue(userLogged());
    }

    @Test
    public void refusingPoliciesShowsPrivacyRequired() throws Exception {
        Activity activity = openContest();
        // Refusing the policies must replace the content with the privacy-required message.
        activity.findViewById(R.id.privacy_refuse).performClick();
        TextView message = (TextView) activity.findViewById(R.id.login_privacy_message);
        mHost.idleUntil(message::isShown);
        assertEquals(activity.getString(R.string.privacy_required_to_show_content), message.getText().toString());
    }
}
