/*
 * Every link navigation inside the WebView becomes an ACTION_VIEW intent, so the view never leaves
 * the description. The view is made visible each time a page finishes loading.
 */
package com.brarivel.oglmapper.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the WebView once its page has finished and opens the links of a description outside it,
 * in the app that handles them.
 */
public class DescriptionWebViewClient extends WebViewClient {
    private Context mContext;

    public DescriptionWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(mContext instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        // Returning true tells the WebView not to load the URL itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.setVisibility(View.VISIBLE);
    }
}
