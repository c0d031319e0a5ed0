/*
 * Hosts the login flow: it shows the login/register fragment in rootView, returns RESULT_OK or
 * RESULT_CANCELED to its caller, and puts password recovery on the back stack so that closing it
 * pops back to login.
 */
package com.brarivel.oglmapper.login.orchard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brarivel.oglmapper.R;

public class OrchardLoginActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orchard_login);


		// On recreation the fragment manager restores the current fragment itself, so adding one
		// only on first creation avoids stacking a second fragment over the restored one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.rootView, new OrchardLoginRegisterFragment())
					.commit();
		}
	}


	protected void loginCompletedSuccesfully(){
		setResult(RESULT_OK);
		finish();
	}

	protected void cancelLogin(){
		setResult(RESULT_CANCELED);
		finish();
	}


	protected void showRecoverPassword(){

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.rootView, new OrchardRecoverFragment())
				.addToBackStack("")
				.commit();
	}

	protected void closePasswordRecover(){
		getSupportFragmentManager().popBackStack();
	}
}
