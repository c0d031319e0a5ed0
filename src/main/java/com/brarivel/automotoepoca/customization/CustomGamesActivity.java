/*
 * Games screen that, after the parent's onCreate, turns off the swipe gesture on the drawer_layout
 * view.
 */
package com.brarivel.automotoepoca.customization;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

import com.brarivel.automotoepoca.R;
import com.brarivel.automotoepoca.utilities.Utilities;

import brarivel.com.gamequiz.GamesActivity;

public class CustomGamesActivity extends GamesActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        // Runs after super.onCreate so the layout being looked up is already set up.
        Utilities.disableDrawerSwipe((DrawerLayout) findViewById(R.id.drawer_layout));
    }
}
