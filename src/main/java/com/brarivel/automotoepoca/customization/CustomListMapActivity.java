/*
 * Map and list screen that opens gallery and guest images full screen instead of in the normal
 * detail view. CustomGridFragment sends it the flattened media list through GridImageDataListener.
 * The screen keeps that list and passes it, with the tapped image's first photo, to
 * MediaPartFullscreenActivity. All other items follow the parent's detail flow.
 */
package com.brarivel.automotoepoca.customization;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.DrawerLayout;

import com.brarivel.automotoepoca.R;
import com.brarivel.automotoepoca.ogl.Immagine;
import com.brarivel.automotoepoca.ogl.ImmagineTermPartTipoImmagineTerms;
import com.brarivel.automotoepoca.ogl.TermPart;
import com.brarivel.automotoepoca.utilities.Utilities;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.medias.MediaPartFullscreenActivity;

import java.util.List;

public class CustomListMapActivity extends ContentItemListMapActivity implements GridImageDataListener {
    /**
     * Replaced, not merged, each time the grid delivers data, and null until the first delivery.
     */
    private List<MediaPart> medias;

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        Utilities.disableDrawerSwipe((DrawerLayout) findViewById(R.id.drawer_layout));
    }


    @Override
    public void onShowContentItemDetails(Object sender, ContentItem contentItem) {
        //if clicked item is a gallery or guest image, show it in fullscreen.
        if (autorouteContainsString(contentItem, R.string.orchard_display_tipi_gallery)
                || autorouteContainsString(contentItem, R.string.orchard_display_tipi_ospite)) {

            // The cast holds because autorouteContainsString returns true only for an Immagine.
            // The class passed is the app's own ogl MediaPart, not the library type of the list.
            Intent intent = MediaPartFullscreenActivity.newStartIntent(this, com.brarivel.automotoepoca.ogl.MediaPart.class, medias, ((Immagine) contentItem).getFirstPhoto());
            startActivity(intent);
        } else {
            super.onShowContentItemDetails(sender, contentItem);
        }
    }

    /**
     * True only for an Immagine whose first image-type term has a display alias equal to the given
     * string. Any other item, or an Immagine without an image-type term, gives false.
     */
    private boolean autorouteContainsString(ContentItem contentItem, @StringRes int stringRes) {
        boolean result = false;
        // The isEmpty check keeps get(0) below from going out of range.
        if (contentItem instanceof Immagine && !((Immagine) contentItem).getTipoImmagineTerms().isEmpty()) {
            Immagine part = (Immagine) contentItem;
            ImmagineTermPartTipoImmagineTerms imageTerms = part.getTipoImmagineTerms().get(0);
            TermPart term = imageTerms.getTermPart();
            // Compared with equals, so the alias must match the resource string exactly, including
            // case.
            result = term.getAutoroutePartDisplayAlias().equals(getString(stringRes));
        }
        return result;
    }

    @Override
    public void onFragmentDataLoaded(List<MediaPart> medias) {
        // Called by CustomGridFragment after each load of Immagine data.
        this.medias = medias;
    }
}
