/*
 * Location detail fragment with its own layout. The layout adds a row of social and contact
 * buttons, an available-places text, and two menu actions, for the carrello link and a PDF.
 * loadDataInUI branches on the item type. An InfoPage is stored in info, which decides the buttons
 * shown, the URLs they open and, through invalidateOptionsMenu and onPrepareOptionsMenu, the
 * visible menu items. A Parcheggio shows its capacity. The PDF opens right away when storage
 * permission is already granted, otherwise from onRequestPermissionsResult. The views are looked
 * up in onCreateView, so that must run before loadDataInUI touches them.
 */
package com.brarivel.automotoepoca.customization;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fondesa.pdfhelper.PDFHelper;
import com.fondesa.pdfhelper.utilities.PDFUtils;
import com.brarivel.automotoepoca.R;
import com.brarivel.automotoepoca.ogl.InfoPage;
import com.brarivel.automotoepoca.ogl.Parcheggio;
import com.brarivel.automotoepoca.utilities.Utilities;
import com.brarivel.oglmapper.app.LocationContentItemDetailFragment;
import com.brarivel.oglmapper.content.data.ContentItem;

public class CustomLocationDetailFragment extends LocationContentItemDetailFragment implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private static final int MAX_SIZE = 1024000;
    //Content
    private ImageButton mFbSocial, mTwitterSocial, mPinterestSocial, mInstagramSocial, mCellSocial, mWebSocial;
    private TextView mAvailablePlaces;
    /**
     * Null until an InfoPage is loaded. onClick checks it, and the menu actions that read it stay
     * hidden while it is null.
     */
    private InfoPage info = null;
    /**
     * Set when the PDF action is chosen and read later by openPdf, possibly only after the
     * permission dialog returns.
     */
    private String pdfURL;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the parent's content view with the custom layout that holds the buttons and the
        // places text looked up below.
        return inflater.inflate(R.layout.custom_detail_map_fragment, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //Disable drawer swipe to open it
        Utilities.disableDrawerSwipe((DrawerLayout) getActivity().findViewById(R.id.drawer_layout));
        // With a null view there are no buttons to find, and the fields stay null.
        if (view != null) {
            mFbSocial = (ImageButton) view.findViewById(R.id.btn_fb);
            mTwitterSocial = (ImageButton) view.findViewById(R.id.btn_twitter);
            mPinterestSocial = (ImageButton) view.findViewById(R.id.btn_pinterest);
            mInstagramSocial = (ImageButton) view.findViewById(R.id.btn_instagram);
            mCellSocial = (ImageButton) view.findViewById(R.id.btn_cell);
            mWebSocial = (ImageButton) view.findViewById(R.id.btn_web);
            mAvailablePlaces = (TextView) view.findViewById(R.id.tv_available_places);
            //set listeners
            mFbSocial.setOnClickListener(this);
            mTwitterSocial.setOnClickListener(this);
            mPinterestSocial.setOnClickListener(this);
            mInstagramSocial.setOnClickListener(this);
            mCellSocial.setOnClickListener(this);
            mWebSocial.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void loadDataInUI(@NonNull ContentItem contentItem, boolean cacheValid) {
        super.loadDataInUI(contentItem, cacheValid);
        // Not an if-else chain that clears info: loading a later item of another type leaves the
        // previous info and visible buttons in place.
        if (contentItem instanceof InfoPage) {
            info = (InfoPage) contentItem;
            handleSocialToolbar();
            //used for enabling visibility of carrello e pdf icons.
            getActivity().invalidateOptionsMenu();
        } else if (contentItem instanceof Parcheggio) {
            //update available places text view
            Parcheggio part = (Parcheggio) contentItem;
            // With no capacity, the places text and its container keep whatever visibility they
            // had.
            if (part.getCapacityValue() != null) {
                showVandP(mAvailablePlaces);
                mAvailablePlaces.setText(part.getCapacityValue().toString());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_custom_detail, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Both items come from menu_custom_detail, inflated in onCreateOptionsMenu, so they are
        // found here.
        MenuItem carrelloItem = menu.findItem(R.id.action_carrello);
        MenuItem pdfItem = menu.findItem(R.id.action_pdf);
        //set visibility considering ogl info page properties
        carrelloItem.setVisible(info != null && !TextUtils.isEmpty(info.getURLCarrelloValue()));
        pdfItem.setVisible(info != null && !TextUtils.isEmpty(info.getURLPDFValue()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String url;
        switch (item.getItemId()) {
            case R.id.action_carrello:
                // The value goes through checkIfHttp, so a value without a scheme still opens in a
                // browser.
                url = checkIfHttp(info.getURLCarrelloValue());
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
                break;
            case R.id.action_pdf:
                pdfURL = info.getURLPDFValue();
                //check write access
                if (Utilities.isStoragePermissionGranted(getActivity())) {
                    openPdf();
                }
            default:
                break;
        }
        // Every item, handled or not, is also passed to the parent, and the parent's result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (info != null) {
            String url = null;

            switch (v.getId()) {
                case R.id.btn_fb:
                    url = checkIfHttp(info.getFacebookValue());
                    break;
                case R.id.btn_twitter:
                    url = checkIfHttp(info.getTwitterValue());
                    break;
                case R.id.btn_pinterest:
                    url = checkIfHttp(info.getPinterestValue());
                    break;
                case R.id.btn_instagram:
                    url = checkIfHttp(info.getInstagramValue());
                    break;
                case R.id.btn_cell:
                    // Built as a tel: URI and not passed through checkIfHttp, so ACTION_VIEW opens
                    // the dialer with the number instead of a web page.
                    url = "tel:" + info.getTelefonoValue();
                    break;
                case R.id.btn_web:
                    url = checkIfHttp(info.getSitoWebValue());
                    break;
                default:
                    break;
            }
            // url stays null only for an id not listed above, and then nothing is started.
            if (url != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        }
    }

    private void handleSocialToolbar() {
        if (info != null) {
            // Each button is revealed only for a non-empty value. Nothing here hides one again, so
            // a button shown for an earlier page stays visible.
            if (!TextUtils.isEmpty(info.getFacebookValue())) {
                showVandP(mFbSocial);
            }
            if (!TextUtils.isEmpty(info.getTwitterValue())) {
                showVandP(mTwitterSocial);
            }
            if (!TextUtils.isEmpty(info.getPinterestValue())) {
                showVandP(mPinterestSocial);
            }
            if (!TextUtils.isEmpty(info.getInstagramValue())) {
                showVandP(mInstagramSocial);
            }
            if (!TextUtils.isEmpty(info.getTelefonoValue())) {
                showVandP(mCellSocial);
            }
            if (!TextUtils.isEmpty(info.getSitoWebValue())) {
                showVandP(mWebSocial);
            }
        }
    }

    /**
     * Shows the view together with its direct parent, which must be a ViewGroup for the cast to
     * work.
     */
    private void showVandP(View v) {
        ((ViewGroup) v.getParent()).setVisibility(View.VISIBLE);
        v.setVisibility(View.VISIBLE);
    }

    private String checkIfHttp(String url) {
        return url.indexOf("http") != 0 ? "http://" + url : url;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only CODE_EXTERNAL_STORAGE is handled. The PDF opens only if the first result is granted.
            case Utilities.CODE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openPdf();
                }
                break;
            default:
                break;
        }
    }

    public void openPdf() {
        // Null until the PDF action has been chosen, so a permission result that arrives first
        // opens nothing.
        if (pdfURL != null) {
            // The file name given to the helper is taken from the URL itself.
            PDFHelper.createActivityIntentFromUrl(getActivity(), pdfURL, true, PDFUtils.extractedFilenameFromUrl(pdfURL));
        }
    }
}
