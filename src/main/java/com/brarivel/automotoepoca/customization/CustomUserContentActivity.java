/*
 * User-content screen that disables drawer swipe and hides view_to_hide. A tap on detail_fab
 * starts CustomContentCreationActivity with the bundle stored under EXTRA_NEW_CONTENT_BUNDLE in
 * this screen's own intent.
 */
package com.brarivel.automotoepoca.customization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.brarivel.automotoepoca.R;
import com.brarivel.automotoepoca.utilities.Utilities;

import brarivel.com.usercontent.UserCreatedContentActivity;

public class CustomUserContentActivity extends UserCreatedContentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        Utilities.disableDrawerSwipe((DrawerLayout) findViewById(R.id.drawer_layout));
        findViewById(R.id.view_to_hide).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.detail_fab) {
            Intent intent = new Intent(this, CustomContentCreationActivity.class);
            // Requires this activity's intent to carry extras that hold that bundle, since both
            // lookups are chained without null checks.
            intent.putExtras(getIntent().getExtras().getBundle(EXTRA_NEW_CONTENT_BUNDLE));
            startActivity(intent);
        }
    }
}
