/*
 * Sets a TextView's text, background and visibility from a content item's publish status.
 * Logged-out users get a hidden label. For logged-in users the status string is mapped to a
 * number, and that number picks one of three text and background pairs: waiting, rejected or
 * accepted.
 */
package brarivel.com.usercontent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarivel.oglmapper.content.data.EnumerationField;

import brarivel.com.contentcreation.R;

public class StatusLabelUtils {

    static void setStatusLabel(TextView statusTextView, boolean isUserLoggedIn, EnumerationField publishStatus) {

        // Stays GONE unless the user is logged in; then the label is shown and its text and
        // background are replaced.
        int visibility = View.GONE;
        int STATUS_WAITING_TEXT = R.string.status_waiting;
        int STATUS_REJECTED_TEXT = R.string.status_rejected;
        int STATUS_ACCEPTED_TEXT = R.string.status_accepted;
        int STATUS_WAITING_BCK = R.drawable.status_waiting_background;
        int STATUS_REJECTED_BCK = R.drawable.status_rejected_background;
        int STATUS_ACCEPTED_BCK = R.drawable.status_accepted_background;

        Context context = statusTextView.getContext();

        if (isUserLoggedIn) {
            //Check status for logged users
            visibility = View.VISIBLE;
            // Status strings not listed below keep -1.
            int currentStatus = -1;

            // Mapping: "Created" to 0, "Loaded" to 1, "Rejected" to 2, "Accepted" to 4.
            switch (publishStatus.getValue()) {
                case "Loaded":
                    currentStatus = 1;
                    break;
                case "Created":
                    currentStatus = 0;
                    break;
                case "Accepted":
                    currentStatus = 4;
                    break;
                case "Rejected":
                    currentStatus = 2;
                    break;
            }

            // Created and Loaded share the waiting look; Rejected has its own.
            switch (currentStatus) {
                // Set here the status text and style
                case 0:
                case 1:
                    //Created or Loaded
                    statusTextView.setText(context.getString(STATUS_WAITING_TEXT));
                    statusTextView.setBackgroundResource(STATUS_WAITING_BCK);
                    break;

                case 2:
                    //Rejected
                    statusTextView.setText(context.getString(STATUS_REJECTED_TEXT));
                    statusTextView.setBackgroundResource(STATUS_REJECTED_BCK);
                    break;
                // Catches 4 and also -1, so an unlisted value, e.g. "Draft", is shown as accepted.
                default:
                    //Accepted or other...
                    statusTextView.setText(context.getString(STATUS_ACCEPTED_TEXT));
                    statusTextView.setBackgroundResource(STATUS_ACCEPTED_BCK);
                    break;
            }
        }
        // Runs in both branches; when logged out, only visibility changes and the old text stays.
        statusTextView.setVisibility(visibility);
    }
}
