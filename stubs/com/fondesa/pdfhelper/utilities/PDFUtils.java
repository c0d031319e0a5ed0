// Stand-in for fondesa's PDFUtils, written from this project's caller
// (customization/CustomLocationDetailFragment).
package com.fondesa.pdfhelper.utilities;

import android.net.Uri;

public class PDFUtils {

    /**
     * @return the last path segment of the URL, e.g. "guide.pdf" for "http://host/docs/guide.pdf?v=2".
     */
    public static String extractedFilenameFromUrl(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
