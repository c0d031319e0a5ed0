/*
 * Gates a section's content behind login and privacy acceptance, driven by messages from
 * OrchardService. handleMessage updates the login and privacy flags from status, loading-completed
 * and refusal messages. Every change ends in updateContentVisibility, which toggles the parts of
 * the overlay and notifies the subclass only when the content visibility flips. The privacy check
 * boxes are built from records the service stored, and the accept and refuse buttons call the
 * service back with the user's answers. Subclasses choose the layout through getContentLayout and
 * react in changeContentVisibility.
 */
package com.brarivel.oglmapper.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.BaseOrchardServiceDataConnection;
import com.brarivel.oglmapper.login.PrivacyText;
import com.brarivel.oglmapper.login.orchard.OrchardLoginButton;
import com.brarivel.services.MessengerAndWorkerServiceConnection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the section activities: sets the layout holding the navigation drawer and the toolbar,
 * and tells subclasses through changeContentVisibility when their content can be shown.
 * A section started with the "LoginRequired" extra shows a login button while the service reports
 * no logged user; the policies the service asks to accept while loading are shown over the
 * content, which is visible again once they are accepted.
 */
public class LoginAndPrivacyActivity extends AppCompatActivity implements Handler.Callback, CompoundButton.OnCheckedChangeListener {

    /**
     * Bound to OrchardService between onStart and onStop, and passes the service's messages to
     * handleMessage.
     */
    private MessengerAndWorkerServiceConnection mServiceConnection;
    private View mLoginPrivacyView;
    private TextView mMessage;
    private OrchardLoginButton mLoginButton;
    private ViewGroup mPrivacyTexts;
    private View mPrivacyButtons;
    private View mAcceptButton;
    /**
     * Read once from the launch intent and fixed for the activity's life.
     */
    private boolean mLoginRequired;
    /**
     * Overwritten by every status message, and set directly by a successful login result.
     */
    private boolean mUserLogged;
    /**
     * True from the moment privacy texts are shown until a status message reports ACCEPTED.
     */
    private boolean mWaitingPrivacy;
    /**
     * Only meaningful while mWaitingPrivacy is true; it is reset whenever new texts are shown.
     */
    private boolean mPrivacyRefused;
    /**
     * Boxed so that null means never reported, which makes the first updateContentVisibility
     * always notify the subclass.
     */
    private Boolean mContentVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginRequired = getIntent().getBooleanExtra(BaseOrchardServiceDataConnection.ARG_ORCHARD_LOGIN_REQUIRED, false);
        // The handler is created on the main thread, so service messages reach handleMessage on
        // the UI thread.
        mServiceConnection = new MessengerAndWorkerServiceConnection(this, OrchardService.class, new Handler(this));
        // The layout comes from the overridable getContentLayout.
        onCreate(savedInstanceState, getContentLayout());
    }

    /**
     * Activity layout passed to onCreate(Bundle, int); it must hold the ids of activity_drawer.
     */
    @LayoutRes
    protected int getContentLayout() {
        return R.layout.activity_drawer;
    }

    public void onCreate(Bundle savedInstanceState, int layout) {
        // The layout must contain toolbar_actionbar and activity_content_container, or the lookups
        // below return null and the calls on them fail.
        setContentView(layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));

        ViewGroup container = (ViewGroup) findViewById(R.id.activity_content_container);
        // Inflated with the container as parent for its layout params, then added after the
        // children the layout already declares.
        mLoginPrivacyView = getLayoutInflater().inflate(R.layout.partial_login_privacy, container, false);
        container.addView(mLoginPrivacyView);
        mMessage = (TextView) mLoginPrivacyView.findViewById(R.id.login_privacy_message);
        mLoginButton = (OrchardLoginButton) mLoginPrivacyView.findViewById(R.id.login_privacy_login_button);
        // The button starts its login flow from this activity; the result comes back through
        // onActivityResult.
        mLoginButton.setActivity(this);
        mPrivacyTexts = (ViewGroup) mLoginPrivacyView.findViewById(R.id.privacy_texts);
        mPrivacyButtons = mLoginPrivacyView.findViewById(R.id.privacy_buttons);
        mAcceptButton = mLoginPrivacyView.findViewById(R.id.privacy_accept);
        // Both buttons share one listener, and onPrivacyClick tells them apart by the view.
        View.OnClickListener privacyListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrivacyClick(view);
            }
        };
        mAcceptButton.setOnClickListener(privacyListener);
        mLoginPrivacyView.findViewById(R.id.privacy_refuse).setOnClickListener(privacyListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // without a required login the content is visible as soon as it is created
        updateContentVisibility();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mServiceConnection.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mServiceConnection.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the button reports a completed login, the content is updated at once without
        // waiting for a status message.
        if (mLoginButton.handleActivityResult(requestCode, resultCode, data)) {
            mUserLogged = true;
            updateContentVisibility();
        }
    }

    /**
     * Follows the service status (user logged, privacy accepted), the privacy texts a load was
     * answered with, and the refusal of them.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case OrchardService.Output.MESSAGE_STATUS:
                // Every status message overwrites the login flag, even when the privacy status has
                // not changed.
                mUserLogged = data.getBoolean(OrchardService.Output.USER_LOGGED_KEY);
                // Privacy is cleared only when texts were being shown and the status says
                // ACCEPTED; the check boxes are then dropped.
                if (mWaitingPrivacy && OrchardService.PrivacyStatus.ACCEPTED.toString().equals(data.getString(OrchardService.Output.PRIVACY_STATUS))) {
                    mWaitingPrivacy = false;
                    mPrivacyRefused = false;
                    mPrivacyTexts.removeAllViews();
                }
                break;
            case OrchardService.Output.MESSAGE_LOADING_COMPLETED:
                // Only loads answered with the accept-privacy reaction bring texts; other
                // completed loads still recheck the visibility.
                if (data.getInt(OrchardService.Output.ERROR_REACTION_CODE) == OrchardService.Output.REACTION_ACCEPT_PRIVACY)
                    showPrivacyTexts(data);
                break;
            case OrchardService.Output.MESSAGE_PRIVACY_REFUSED:
                // A refusal counts only while texts are shown; otherwise this assignment clears
                // the flag.
                mPrivacyRefused = mWaitingPrivacy;
                break;
            default:
                // Unknown messages return false, skip the visibility update and are left to the
                // handler.
                return false;
        }
        updateContentVisibility();
        return true;
    }

    /**
     * One check box per policy text, read from the store where the service saved them.
     */
    private void showPrivacyTexts(Bundle data) {
        // The identifiers arrive as a JSON array of longs; for example "[3,7]" gives two check
        // boxes in that order.
        List<Long> identifiers = new Gson().fromJson(data.getString(OrchardService.Output.PRIVACY_TEXT_IDENTIFIERS_KEY), new TypeToken<List<Long>>() {}.getType());
        // The service names the record class, so the DAO is picked from the session at run time.
        Class privacyClass = ClassUtils.classForName(this, data.getString(OrchardService.Output.RESULT_CLASS_NAME));
        // Replaces any earlier set of texts.
        mPrivacyTexts.removeAllViews();
        for (Long identifier : identifiers) {
            PrivacyText privacy = (PrivacyText) ((OrchardApplication) getApplication()).getDaoSession().getDao(privacyClass).load(identifier);
            CheckBox checkBox = new CheckBox(this);
            // The title is shown in bold, then a line break, then the body, all parsed as HTML.
            checkBox.setText(Html.fromHtml("<b>" + privacy.getTitlePartTitle() + "</b><br/>" + privacy.getBodyPartText()));
            checkBox.setTag(privacy);
            checkBox.setOnCheckedChangeListener(this);
            mPrivacyTexts.addView(checkBox);
        }
        // Set after the boxes exist, so the visibility update at the end of handleMessage shows
        // them.
        mWaitingPrivacy = true;
        mPrivacyRefused = false;
        // Computes the Accept state for the new boxes; the arguments are not used.
        onCheckedChanged(null, false);
    }

    /**
     * Accept is enabled once every policy the user has to accept is checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean acceptable = true;
        for (int i = 0; i < mPrivacyTexts.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) mPrivacyTexts.getChildAt(i);
            // A null flag counts as not required. With two texts of which one is required, Accept
            // is enabled exactly when that one is checked, whatever the other is.
            if (Boolean.TRUE.equals(((PrivacyText) checkBox.getTag()).getPolicyTextInfoPartUserHaveToAccept()) && !checkBox.isChecked())
                acceptable = false;
        }
        mAcceptButton.setEnabled(acceptable);
    }

    private void onPrivacyClick(View view) {
        if (view == mAcceptButton) {
            // Every text is answered, checked or not, keyed by record id; for example {3: true, 7:
            // false}.
            Map<Long, Boolean> answers = new HashMap<>();
            for (int i = 0; i < mPrivacyTexts.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) mPrivacyTexts.getChildAt(i);
                answers.put(((PrivacyText) checkBox.getTag()).getId(), checkBox.isChecked());
            }
            OrchardService.startServiceToAcceptPrivacy(this, answers, mLoginRequired);
        } else {
            // Refuse asks the service to cancel; the refusal flag changes only when
            // MESSAGE_PRIVACY_REFUSED arrives.
            OrchardService.startServiceToCancelPrivacyAcceptance(this);
        }
    }

    /**
     * Shows what is missing over the content, and tells subclasses when the content can be shown.
     */
    private void updateContentVisibility() {
        // A missing login hides the privacy parts even while texts are waiting, so the login is
        // asked for first.
        boolean loginMissing = mLoginRequired && !mUserLogged;
        mLoginButton.setVisibility(loginMissing ? View.VISIBLE : View.GONE);
        mPrivacyTexts.setVisibility(mWaitingPrivacy && !mPrivacyRefused && !loginMissing ? View.VISIBLE : View.GONE);
        mPrivacyButtons.setVisibility(mPrivacyTexts.getVisibility());
        // The login message wins over the privacy one. For example, a logged user who refused the
        // texts sees them hidden and the privacy message shown, while the overlay stays visible
        // and the content stays hidden.
        mMessage.setText(loginMissing ? R.string.login_required_to_show_content : R.string.privacy_required_to_show_content);
        mMessage.setVisibility(loginMissing || mPrivacyRefused ? View.VISIBLE : View.GONE);
        mLoginPrivacyView.setVisibility(loginMissing || mWaitingPrivacy ? View.VISIBLE : View.GONE);

        // A refused privacy still keeps the content hidden, because mWaitingPrivacy stays true.
        boolean visible = !loginMissing && !mWaitingPrivacy;
        // Notifies only on a change, so repeated status messages do not call the subclass again.
        if (mContentVisible == null || mContentVisible != visible) {
            mContentVisible = visible;
            changeContentVisibility(visible);
        }
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    public void changeContentVisibility(boolean visible) {
    }
}
