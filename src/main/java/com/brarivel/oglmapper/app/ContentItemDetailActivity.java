/*
 * Creates, by reflection and only on a fresh start, the detail fragment registered for the data
 * class named in the intent. It passes the whole intent extras to that fragment as its arguments.
 * Media selections reported by the fragment open the fullscreen viewer, and permission results are
 * forwarded back to the fragment in the container.
 */
package com.brarivel.oglmapper.app;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.medias.MediaPartFullscreenActivity;
import com.brarivel.oglmapper.medias.MediaSelectionListener;

import java.util.List;

/**
 * Hosts the detail fragment the application maps for the data class. The intent extras (see
 * {@link OrchardServiceDataConnection#newFragmentOrActivityInstanceArguments}) become its arguments.
 */
public class ContentItemDetailActivity extends AppCompatActivity implements MediaSelectionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_item_detail);

        // After recreation the fragment manager restores the fragment itself. Adding it again here
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            try {
                // The extra must hold a fully qualified class name. An unknown name throws
                // ClassNotFoundException here.
                Class dataClass = Class.forName(getIntent().getStringExtra(OrchardServiceDataConnection.ARG_DATA_CLASS));
                Class fragmentClass = ((OrchardApplication) getApplication()).registeredDetailFragmentClassForContentClass(dataClass);
                // The registered class must be a framework Fragment with a public no-argument
                // constructor.
                Fragment fragment = (Fragment) fragmentClass.newInstance();
                fragment.setArguments(getIntent().getExtras());
                getFragmentManager().beginTransaction().add(R.id.content_item_detail_container, fragment).commit();
            } catch (ReflectiveOperationException e) {
                // Reflection failures are rethrown unchecked, so the activity stops instead of
                // showing an empty container.
                throw new IllegalArgumentException(e);
            }
        }
    }

    @Override
    public void onMediaPartSelected(List<MediaPart> medias, MediaPart selected) {
        // The runtime class of the selection is passed along with the whole list, so the viewer
        // can page through every media starting at the chosen one.
        startActivity(MediaPartFullscreenActivity.newStartIntent(this, selected.getClass(), medias, selected));
    }

    /**
     * The fragments ask for permissions through the activity, so the results are handed on to them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getFragmentManager().findFragmentById(R.id.content_item_detail_container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
