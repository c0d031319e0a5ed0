/*
 * Detail fragment that stops the drawer from being opened by swipe and leaves out the parent's
 * options menu when a PolicyText item is shown. loadDataInUI keeps the displayed item, and
 * onCreateOptionsMenu checks its type.
 */
package com.brarivel.automotoepoca.customization;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.automotoepoca.R;
import com.brarivel.automotoepoca.ogl.PolicyText;
import com.brarivel.automotoepoca.utilities.Utilities;
import com.brarivel.oglmapper.app.ContentItemDetailFragment;
import com.brarivel.oglmapper.content.data.ContentItem;

public class CustomDetailFragment extends ContentItemDetailFragment {
    /**
     * Null until loadDataInUI runs, and null is not a PolicyText, so a menu built before any item
     * loads still gets the parent's entries.
     */
    private ContentItem mContentItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //Disable drawer swipe to open it
        Utilities.disableDrawerSwipe((DrawerLayout) getActivity().findViewById(R.id.drawer_layout));
        return view;
    }

    @Override
    public void loadDataInUI(@NonNull ContentItem contentItem, boolean cacheValid) {
        super.loadDataInUI(contentItem, cacheValid);
        // Stored after the parent has loaded the UI, only so the menu check can see the item's
        // type.
        mContentItem = contentItem;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // For a PolicyText the parent is skipped and nothing is inflated, so the menu stays empty.
        if (!(mContentItem instanceof PolicyText)) {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }
}
