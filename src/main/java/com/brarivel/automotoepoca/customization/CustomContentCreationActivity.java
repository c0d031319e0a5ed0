/*
 * Keeps the navigation drawer of the content-creation screen locked closed and not swipeable, and
 * removes the view with id view_to_hide from the layout once the parent has built it.
 */
package com.brarivel.automotoepoca.customization;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.brarivel.automotoepoca.R;
import com.brarivel.automotoepoca.utilities.Utilities;
import com.brarivel.commons.drawer.DrawerRecycleViewFragment;

import brarivel.com.contentcreation.ContentCreationActivity;

public class CustomContentCreationActivity extends ContentCreationActivity {
    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        // Assumes the layout holds a DrawerRecycleViewFragment under navigation_drawer, because
        // the result is used on the next line without a null check.
        DrawerRecycleViewFragment drawerFragment = (DrawerRecycleViewFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerFragment.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        Utilities.disableDrawerSwipe((DrawerLayout) findViewById(R.id.drawer_layout));
        // GONE, unlike INVISIBLE, also frees the space the view took.
        findViewById(R.id.view_to_hide).setVisibility(View.GONE);
    }
}
