/*
 * A button that starts the login activity for a result and later recognizes that result. The host
 * must call setActivity before any click, since onClick starts the activity through it. The host
 * must also forward its onActivityResult arguments to handleActivityResult, which returns true
 * only for this button's request code together with RESULT_OK.
 */
package com.brarivel.oglmapper.login.orchard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.brarivel.oglmapper.R;

public class OrchardLoginButton extends AppCompatButton implements View.OnClickListener {
    private static final int ORCHARD_LOGIN_REQUEST_CODE = 31245;

    private Activity mActivity;

    public OrchardLoginButton(Context context) {
        super(context);
        init(context);
    }

    public OrchardLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrchardLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * All three constructors funnel here, so every instance handles its own clicks and shows the
     * login/registration label.
     */
    private void init(Context context) {
        setOnClickListener(this);
        setText(R.string.login_registration);
    }

    @Override
    public void onClick(View v) {
        mActivity.startActivityForResult(new Intent(getContext(), OrchardLoginActivity.class), ORCHARD_LOGIN_REQUEST_CODE);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == ORCHARD_LOGIN_REQUEST_CODE && Activity.RESULT_OK == resultCode;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }
}
