/*
 * Handles a failed Google API client connection by trying three things in turn: start the
 * resolution flow, else show the Play services error dialog, else show a snackbar message. It
 * returns true only when a resolution activity was started, so the caller can wait for its result
 * under the given request code.
 */
package brarivel.com.gamequiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentSender;
import android.support.design.widget.Snackbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

public class GamesUtils {

    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
                                                   ConnectionResult result, int requestCode,
                                                   int alertMessageId) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The intent was canceled before it was sent.  Return to the default
                // state and attempt to connect to get an updated ConnectionResult.
                client.connect();
                // The send failed, so a fresh connect is begun to get an updated result, and false
                // tells the caller no resolution is pending.
                return false;
            }
        } else {
            // not resolvable... so show an error message
            int errorCode = result.getErrorCode();
            // The dialog may be null for error codes that have no dialog, which is why the
            // snackbar is the fallback.
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
                    activity, requestCode);
            if (dialog != null) {
                dialog.show();
            } else {
                showAlert(activity, alertMessageId);
            }
            return false;
        }
    }

    private static void showAlert(Activity activity, int resId) {
        // Needs the activity layout to contain the activity_content_container view to anchor the
        // snackbar.
        Snackbar.make(activity.findViewById(R.id.activity_content_container),
                resId, Snackbar.LENGTH_LONG).show();
    }
}
