package com.brarivel.oglmapper.app;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.brarivel.oglmapper.R;

/**
 * Base of the section activities: sets the layout holding the navigation drawer and the toolbar,
 * and tells subclasses through changeContentVisibility when their content can be shown.
 */
public class LoginAndPrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, getContentLayout());
    }

    /**
     * Activity layout passed to onCreate(Bundle, int); it must hold the ids of activity_drawer.
     */
    @LayoutRes
    protected int getContentLayout() {
        return R.layout.activity_drawer;
    }

    public void onCreate(Bundle savedInstanceState, int layout) {
        setContentView(layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // no login or privacy is asked yet, so the content is visible as soon as it is created
        changeContentVisibility(true);
    }

    public void changeContentVisibility(boolean visible) {
    }
}
