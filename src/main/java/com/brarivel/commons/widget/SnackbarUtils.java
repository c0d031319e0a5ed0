/*
 * Builds Snackbars with a shared action text colour, and shows one that posts a Handler message
 * when it closes.
 */
package com.brarivel.commons.widget;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brarivel.commons.R;

public class SnackbarUtils {

    public static void showCloseSnackbar(
            @NonNull final View view,
            @StringRes int snackbarText,
            @NonNull final Handler handler,
            final int handlerMessageCode) {
        // The duration comes from the close_snackbar_duration resource and is read back to
        // schedule the delayed message.
        Snackbar snackbar = createSnackbar(view, snackbarText, view.getContext().getResources()
                .getInteger(R.integer.close_snackbar_duration));
        int duration = snackbar.getDuration();
        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending delayed message first means tapping OK delivers the code
                // once, immediately, instead of again when the delay ends.
                handler.removeMessages(handlerMessageCode);
                handler.sendEmptyMessage(handlerMessageCode);
            }
        });
        snackbar.show();
        handler.sendEmptyMessageDelayed(handlerMessageCode, duration);
    }

    public static Snackbar createSnackbar(@NonNull View view, @StringRes int snackbarText, int length) {
        // Resolves the string resource and delegates to the String overload.
        return createSnackbar(view, view.getContext().getString(snackbarText), length);
    }

    public static Snackbar createSnackbar(@NonNull View view, @NonNull String text, int length) {
        Snackbar snackbar = Snackbar.make(view, text, length);
        snackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.snackbar_text_color));
        return snackbar;
    }

}
