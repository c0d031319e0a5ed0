/*
 * Holds the name, icon id and intent of one drawer entry, which DrawerRecycleViewFragment compares
 * with the host activity's intent and starts when the entry is tapped.
 */
package com.brarivel.commons.drawer;

import android.content.Intent;

/**
 * A drawer entry: its (HTML) name, an icon (0 for none) and the intent that opens its screen.
 */
public class MenuItem {
    private String mName;
    private int mDrawable;
    private Intent mIntent;

    public MenuItem(String name, int drawable, Intent intent) {
        mName = name;
        mDrawable = drawable;
        mIntent = intent;
    }

    public String getName() {
        return mName;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public Intent getIntent() {
        return mIntent;
    }
}
