/*
 * Builds a list screen from its start intent. onCreate reads the title and the details flag and
 * adds a default empty-list message to the extras. It then creates the grid fragment and, when the
 * layout has a map container, the map fragment, both from class names that can come from the
 * extras. The two fragments only talk through this activity: an item put in evidence in one is
 * shown in the other, and a details request starts ContentItemDetailActivity with arguments built
 * by OrchardServiceDataConnection.
 */
package com.brarivel.oglmapper.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarivel.commons.app.AnalyticsApplication;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Section activity showing the content items of a display path in a grid and, where the layout
 * has room (map_fragment_container), on a map. Reads the extras written by
 * {@link ContentItemFilterableActivity#createStartIntent}; the extras are also the fragments'
 * arguments.
 */
public class ContentItemListMapActivity extends LoginAndPrivacyActivity implements OnContentItemSelectedListener {

    private ContentItemGridFragment mGridFragment;
    private ContentItemMapFragment mMapFragment;
    /**
     * Read once from the extras in onCreate. A missing key gives false, which means details load
     * by identifier.
     */
    private boolean mLoadDetailsByPath;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_list_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState, layoutId);
        // The intent must carry extras, because a null bundle would fail on the first read.
        // getExtras returns a copy, so the changes below reach only the fragments, not the intent.
        Bundle extras = getIntent().getExtras();
        mLoadDetailsByPath = extras.getBoolean("loadDetailsByPath");
        setTitle(extras.getString("title"));
        // The default message is added only when the caller gave none. The fragments see it
        // because this same bundle becomes their arguments.
        if (!extras.containsKey(ContentItemGridFragment.ARG_NO_ELEMENTS_MESSAGE))
            extras.putString(ContentItemGridFragment.ARG_NO_ELEMENTS_MESSAGE, getString(R.string.no_elements));

        FragmentManager manager = getFragmentManager();
        // After recreation the fragment manager has already restored both fragments, so they are
        // found here and not created twice.
        mGridFragment = (ContentItemGridFragment) manager.findFragmentById(R.id.activity_content_container);
        mMapFragment = (ContentItemMapFragment) manager.findFragmentById(R.id.map_fragment_container);
        FragmentTransaction transaction = manager.beginTransaction();
        if (mGridFragment == null) {
            // The class name extras let a caller substitute subclasses. The named class must
            // extend ContentItemGridFragment, or the cast throws.
            mGridFragment = (ContentItemGridFragment) Fragment.instantiate(this,
                    extras.getString("listFragmentClassName", ContentItemGridFragment.class.getName()), extras);
            transaction.add(R.id.activity_content_container, mGridFragment);
        }
        // The map fragment is created only when the inflated layout has its container. On other
        // layouts mMapFragment stays null.
        if (mMapFragment == null && isUsingMapAndGridLayout()) {
            mMapFragment = (ContentItemMapFragment) Fragment.instantiate(this,
                    extras.getString("mapFragmentClassName", ContentItemMapFragment.class.getName()), extras);
            transaction.add(R.id.map_fragment_container, mMapFragment);
        }
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen view is sent only when the intent names a screen and the application supports
        // analytics.
        String analytics = getIntent().getStringExtra("analytics");
        if (!TextUtils.isEmpty(analytics) && getApplication() instanceof AnalyticsApplication) {
            Tracker tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
            if (tracker != null) {
                tracker.setScreenName(analytics);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    public boolean isUsingMapAndGridLayout() {
        // This depends on the layout inflated for the current configuration, so the answer can
        // change when the activity is recreated.
        return findViewById(R.id.map_fragment_container) != null;
    }

    public ContentItemGridFragment getGridFragment() {
        return mGridFragment;
    }

    public ContentItemMapFragment getMapFragment() {
        return mMapFragment;
    }

    /**
     * Opens the details of the item: by its display alias when the start intent asked for
     * "loadDetailsByPath", otherwise by its identifier from the local store.
     */
    @Override
    public void onShowContentItemDetails(Object sender, ContentItem item) {
        // For example, with the flag set and a display alias such as "events/concert", the details
        // load by that alias. With an empty alias, or with the flag off, they fall back to
        // getId().
        Bundle arguments = mLoadDetailsByPath && !TextUtils.isEmpty(item.getAutoroutePartDisplayAlias())
                ? OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(item.getClass(), item.getAutoroutePartDisplayAlias())
                : OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(item.getClass(), item.getId());
        Intent intent = new Intent(this, ContentItemDetailActivity.class);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    /**
     * An item put in evidence in one view is shown in the other one.
     */
    @Override
    public void onContentItemInEvidence(Object sender, ContentItem item) {
        // Any sender other than the map is treated as the grid. Without a map fragment such events
        // are ignored, while mGridFragment is always set after onCreate.
        if (sender == mMapFragment) {
            mGridFragment.scrollAndSelectContentItem(item);
        } else if (mMapFragment != null) {
            mMapFragment.showContentItem(item);
        }
    }
}
