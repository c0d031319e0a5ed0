/*
 * Collects a user name and password, asks OrchardService to log in, and reports the outcome to
 * OrchardLoginActivity. The fragment is connected to the service while it is started. A login
 * click disables the button and starts the service; the handler re-enables the button when the
 * login-completed message arrives, then either tells the activity or shows the error. The other
 * buttons are handed to the activity, which must be an OrchardLoginActivity, because both paths
 * cast to it.
 */
package com.brarivel.oglmapper.login.orchard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brarivel.oglmapper.OrchardError;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;
import com.brarivel.services.MessengerAndWorkerServiceConnection;

/**
 * Login form of {@link OrchardLoginActivity}: user name and password are sent to the login path
 * of the server, and the server's error is shown under the form.
 */
public class OrchardLoginRegisterFragment extends Fragment implements View.OnClickListener {
    private EditText mUserName;
    private EditText mPassword;
    private TextView mError;
    private View mLoginButton;
    /**
     * Created in onCreate and started and stopped with the fragment; it delivers the service's
     * messages to mHandler.
     */
    private MessengerAndWorkerServiceConnection mConnection;

    /**
     * Receives the login result sent by {@link OrchardService} to all its clients.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // isAdded skips messages that arrive once the fragment has left its activity, when
            // getActivity and the views can no longer be used.
            if (message.what == OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED && isAdded()) {
                Bundle data = message.getData();
                // Re-enabled on both outcomes, so a failed attempt can be retried.
                mLoginButton.setEnabled(true);
                if (data.getBoolean(OrchardService.Output.SUCCESS)) {
                    ((OrchardLoginActivity) getActivity()).loginCompletedSuccesfully();
                } else {
                    // The error arrives as OrchardError JSON, and only its message is shown.
                    OrchardError error = new Gson().fromJson(data.getString(OrchardService.Output.ERROR_ORCHARD), OrchardError.class);
                    mError.setText(error.getMessage());
                    mError.setVisibility(View.VISIBLE);
                }
            }
            // Returning false lets the Handler run its own handleMessage as well, which does
            // nothing here.
            return false;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConnection = new MessengerAndWorkerServiceConnection(getActivity(), OrchardService.class, mHandler);
        // Passes the saved state to the connection.
        mConnection.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orchard_login, container, false);
        mUserName = (EditText) view.findViewById(R.id.login_user_name);
        mPassword = (EditText) view.findViewById(R.id.login_password);
        mError = (TextView) view.findViewById(R.id.login_error);
        mLoginButton = view.findViewById(R.id.login_button);
        // Three buttons share this listener, and onClick tells them apart.
        mLoginButton.setOnClickListener(this);
        view.findViewById(R.id.login_recover_password).setOnClickListener(this);
        view.findViewById(R.id.login_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mConnection.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mConnection.onStop();
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the host is not an OrchardLoginActivity.
        OrchardLoginActivity activity = (OrchardLoginActivity) getActivity();
        if (view == mLoginButton) {
            // The credentials travel in the JSON body of a POST to the default login path
            JsonObject body = new JsonObject();
            body.addProperty("UserName", mUserName.getText().toString());
            body.addProperty("Password", mPassword.getText().toString());
            // Hides the previous error, and disabling the button stops a second submission while
            // the service is working.
            mError.setVisibility(View.GONE);
            mLoginButton.setEnabled(false);
            // the provider name reaches the registration listeners (see OrchardService.login)
            Bundle query = new Bundle();
            query.putString(getString(R.string.orchard_login_provider_key), "Orchard");
            OrchardService.startServiceToLogin(activity, "POST", null, query, body);
        } else if (view.getId() == R.id.login_recover_password) {
            activity.showRecoverPassword();
        } else {
            // Any other view, which here can only be the cancel button, cancels the login.
            activity.cancelLogin();
        }
    }
}
