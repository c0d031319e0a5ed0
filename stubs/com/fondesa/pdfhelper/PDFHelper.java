// Stand-in for fondesa's PDFHelper, written from this project's caller
// (customization/CustomLocationDetailFragment): opens the PDF URL in the device's viewer.
package com.fondesa.pdfhelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PDFHelper {

    /**
     * Starts and returns an ACTION_VIEW intent for the URL as application/pdf, titled with the file
     * name. The boolean is not used here.
     */
    public static Intent createActivityIntentFromUrl(Activity activity, String url, boolean showProgress, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        activity.startActivity(intent);
        return intent;
    }
}
