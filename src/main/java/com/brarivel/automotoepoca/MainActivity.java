/*
 * Starts the intent of the drawer's first entry and finishes at once, so Back doesn't return to
 * this empty screen.
 */
package com.brarivel.automotoepoca;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher: opens the first section of the drawer.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new SectionsDrawerAdapter(this).getItem(0).getIntent());
        finish();
    }
}
