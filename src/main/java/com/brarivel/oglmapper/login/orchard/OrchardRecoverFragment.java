/*
 * Lets the user request a password reset. A click on the send button posts the typed user name to
 * the recover-password API through OrchardService, and the reply comes back as a message to
 * mHandler over the service connection. The connection is created in onCreate but bound only
 * between onStart and onStop, so replies that arrive while the screen is stopped are not received.
 * The send button stays disabled from the click until a reply for this API path arrives. On
 * success the host OrchardLoginActivity closes the recovery screen; on failure the server's
 * message is shown.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brarivel.oglmapper.OrchardError;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;
import com.brarivel.services.MessengerAndWorkerServiceConnection;

/**
 * Asks the server to send a password reset to the given user name or e-mail address.
 */
public class OrchardRecoverFragment extends Fragment implements View.OnClickListener {
    private EditText mUserName;
    private TextView mError;
    private View mSendButton;
    private MessengerAndWorkerServiceConnection mConnection;

    /**
     * Only the replies of the password recovery path are handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Bundle data = message.getData();
            // The service reports every API call to all of its clients, so the reply's path is
            // compared with the recover-password path. isAdded guards getString and getActivity,
            // which need the fragment to be attached.
            if (message.what == OrchardService.Output.MESSAGE_API_INVOKED && isAdded()
                    && getString(R.string.orchard_api_recover_password).equals(data.getString(OrchardService.Output.API_PATH))) {
                mSendButton.setEnabled(true);
                if (data.getBoolean(OrchardService.Output.SUCCESS)) {
                    Toast.makeText(getActivity(), R.string.recover_password_sent, Toast.LENGTH_LONG).show();
                    ((OrchardLoginActivity) getActivity()).closePasswordRecover();
                } else {
                    // The error arrives as a JSON string and is parsed into OrchardError only to
                    // read its message.
                    OrchardError error = new Gson().fromJson(data.getString(OrchardService.Output.ERROR_ORCHARD), OrchardError.class);
                    mError.setText(error.getMessage());
                    mError.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the activity, which is already attached when onCreate runs; the handler
        // receives the service's replies.
        mConnection = new MessengerAndWorkerServiceConnection(getActivity(), OrchardService.class, mHandler);
        mConnection.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orchard_recover, container, false);
        mUserName = (EditText) view.findViewById(R.id.recover_user_name);
        mError = (TextView) view.findViewById(R.id.recover_error);
        mSendButton = view.findViewById(R.id.recover_send);
        mSendButton.setOnClickListener(this);
        view.findViewById(R.id.recover_cancel).setOnClickListener(this);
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
        // Any other clicked view, which is the cancel button, closes the screen without sending
        // anything.
        if (view == mSendButton) {
            JsonObject body = new JsonObject();
            body.addProperty("Username", mUserName.getText().toString());
            mError.setVisibility(View.GONE);
            // The button stays disabled until a reply re-enables it, so a second click cannot send
            // a duplicate request.
            mSendButton.setEnabled(false);
            OrchardService.startServiceToInvokeAPI(getActivity(), "POST", getString(R.string.orchard_api_recover_password), body, null, null, false);
        } else {
            ((OrchardLoginActivity) getActivity()).closePasswordRecover();
        }
    }
}
