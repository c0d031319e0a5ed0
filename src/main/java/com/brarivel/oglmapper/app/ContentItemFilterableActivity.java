package com.brarivel.oglmapper.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.TermPart;

/**
 * Generic activity that shows and selects content from API in a list and a map, with
 * a {@link com.brarivel.oglmapper.app.TermPartFilterTabManager} to allow filtering the results.
 * <p/>
 */
public class ContentItemFilterableActivity extends ContentItemListMapActivity implements TermPartFilterTabManager.TermSelectionListener {
    /**
     * Both filter extras are written together or not at all; onCreate checks only this key to
     * decide whether to add the term tab bar.
     */
    public static final String EXTRA_FILTER_TAXONOMY_CLASS = "filterTaxonomyClass";
    public static final String EXTRA_FILTER_TERM_ITEM_DISPLAY_PATH = "termsDisplayPath";

    /**
     * Stays null when the start intent carried no filter extras, so every lifecycle forward below
     * is null-guarded.
     */
    private TermPartFilterTabManager mTermFilterFragment;

    /**
     * Create Intent for this Activity. A Filter filtering bar will be added to MapList (see {@link com.brarivel.oglmapper.app.TermPartFilterTabManager})
     *
     * @param context                             context to use to start activity, for example current activity.
     * @param title                               Activity title
     * @param dataClass                           Class used to query Orchard API.
     * @param displayPath                         Activity url-like path
     * @param useDisplayPathForDetails            true to consider displayPath also to navigate to details (usually false)
     * @param fragmentListLayoutIdentifier        android resource layout for rootView of the list fragment
     * @param fragmentListRecycleViewContentItem  android resource identifier for that draw a single element of list in list
     * @param filterTaxonomyClass                 Class used to query Orchard for available Taxonomy/term.
     * @param termsDisplayPath                    Path used to query available terms.
     * @param contentItemsListPartFilter          MListPart filter for contentItems to display.
     * @param analyticsName                       Analytics name to log.
     * @param gridFragmentClass                   Fragment implementation to use (see {@link com.brarivel.oglmapper.app.ContentItemGridFragment}).
     *                                            If null {@link com.brarivel.oglmapper.app.ContentItemGridFragment} is used.
     * @param mapFragmentClass                    Fragment implementation to use (see {@link com.brarivel.oglmapper.app.ContentItemMapFragment}).
     *                                            If null {@link com.brarivel.oglmapper.app.ContentItemMapFragment} is used.
     * @return correctly filled intent.
     */
    public static Intent createStartIntent(@NonNull Context context, String title, @NonNull Class dataClass, @NonNull String displayPath,
                                     boolean useDisplayPathForDetails, @LayoutRes int fragmentListLayoutIdentifier,
                                     @LayoutRes int fragmentListRecycleViewContentItem, @Nullable Class filterTaxonomyClass,
                                     @Nullable String termsDisplayPath, @Nullable String contentItemsListPartFilter,
                                     @Nullable String analyticsName, @Nullable Class gridFragmentClass, @Nullable Class mapFragmentClass) {
        // These key strings are read elsewhere by name. "layout" and "viewLayout" must stay equal
        // to ContentItemGridFragment.ARG_FRAGMENT_LAYOUT_IDENTIFIER and
        // ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER.
        Intent intent = new Intent(context, ContentItemFilterableActivity.class);
        // Stored by canonical name, so dataClass must be a named top-level or member class.
        // Anonymous and local classes have no canonical name.
        intent.putExtra("dataClass", dataClass.getCanonicalName());
        intent.putExtra("command", displayPath);
        intent.putExtra("layout", fragmentListLayoutIdentifier);
        intent.putExtra("loadDetailsByPath", useDisplayPathForDetails);
        intent.putExtra("viewLayout", fragmentListRecycleViewContentItem);
        intent.putExtra("title", title);
        // With only one of the two filter values given, neither is stored and the activity shows
        // no filter tabs.
        if (filterTaxonomyClass != null && termsDisplayPath != null) {
            intent.putExtra(EXTRA_FILTER_TAXONOMY_CLASS, filterTaxonomyClass.getCanonicalName());
            intent.putExtra(EXTRA_FILTER_TERM_ITEM_DISPLAY_PATH, termsDisplayPath);
        }
        if (analyticsName != null) {
            intent.putExtra("analytics", analyticsName);
        }
        if (contentItemsListPartFilter != null) {
            intent.putExtra("mfilter", contentItemsListPartFilter);
        }
        // A null fragment class falls back to the default implementation. Custom classes must have
        // a canonical name, as for dataClass.
        intent.putExtra("listFragmentClassName", (gridFragmentClass == null ? ContentItemGridFragment.class : gridFragmentClass).getCanonicalName());
        intent.putExtra("mapFragmentClassName", (mapFragmentClass == null ? ContentItemMapFragment.class : mapFragmentClass).getCanonicalName());

        return intent;
    }

    /**
     * Same as {@link #createStartIntent(Context, String, Class, String, boolean, int, int, Class, String, String, String, Class, Class)} but
     * with predefined fragment implementations classes.
     */
    public static Intent createStartIntent(@NonNull Context context, String title, @NonNull Class dataClass, @NonNull String displayPath,
                                     boolean useDisplayPathForDetails, @LayoutRes int fragmentListLayoutIdentifier,
                                     @LayoutRes int fragmentListRecycleViewContentItem, @Nullable Class filterTaxonomyClass,
                                     @Nullable String termsDisplayPath, @Nullable String contentItemsListPartFilter,
                                     @Nullable String analyticsName) {
        // Passes the default grid and map fragment classes explicitly. Passing null would give the
        // same result through the fallback in the full overload.
        return createStartIntent(context, title, dataClass, displayPath, useDisplayPathForDetails, fragmentListLayoutIdentifier,
                fragmentListRecycleViewContentItem, filterTaxonomyClass, termsDisplayPath, contentItemsListPartFilter,
                analyticsName, ContentItemGridFragment.class, ContentItemMapFragment.class);
    }

    /**
     * Same as {@link #createStartIntent(Context, String, Class, String, boolean, int, int, Class, String, String, String, Class, Class)} but
     * with filter on for map.
     */
    public static Intent createStartIntent(@NonNull Context context, String title, @NonNull Class dataClass, @NonNull String displayPath,
                                         boolean useDisplayPathForDetails, @LayoutRes int fragmentListLayoutIdentifier,
                                         @LayoutRes int fragmentListRecycleViewContentItem, Class filterTaxonomyClass,
                                         String termsDisplayPath) {
        // Null filter, analytics and fragment classes give an intent with no "mfilter" or
        // "analytics" extras and the default fragments.
        return createStartIntent(context, title, dataClass, displayPath, useDisplayPathForDetails, fragmentListLayoutIdentifier,
                fragmentListRecycleViewContentItem, filterTaxonomyClass, termsDisplayPath, null, null, null, null);
    }

    public static Intent createStartIntent(@NonNull Context context, String title, @NonNull Class dataClass, @NonNull String displayPath,
                                         boolean useDisplayPathForDetails, @LayoutRes int fragmentListLayoutIdentifier,
                                         @LayoutRes int fragmentListRecycleViewContentItem, @Nullable String contentItemsListPartFilter,
                                         @Nullable String analyticsName, Class gridFragmentClass, Class mapFragmentClass) {
        return createStartIntent(context, title, dataClass, displayPath, useDisplayPathForDetails, fragmentListLayoutIdentifier,
                fragmentListRecycleViewContentItem, null, null, contentItemsListPartFilter, analyticsName, gridFragmentClass, mapFragmentClass);
    }

    public static Intent createStartIntent(@NonNull Context context, String title, @NonNull Class dataClass, @NonNull String displayPath,
                                         boolean useDisplayPathForDetails, @LayoutRes int fragmentListLayoutIdentifier,
                                         @LayoutRes int fragmentListRecycleViewContentItem) {
        return createStartIntent(context, title, dataClass, displayPath, useDisplayPathForDetails, fragmentListLayoutIdentifier,
                fragmentListRecycleViewContentItem, null, null, null, null, null, null);
    }

    public static Intent createStartIntent(@NonNull Context context, String title, @NonNull Class dataClass, @NonNull String displayPath,
                                         boolean useDisplayPathForDetails) {
        return createStartIntent(context, title, dataClass, displayPath, useDisplayPathForDetails, R.layout.fragment_contentitems_grid,
                R.layout.content_item_image_cell, null, null, null, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, int layoutId) {
        // The super call sets the content view, so the app bar and toolbar looked up below exist
        // only after it.
        super.onCreate(savedInstanceState, layoutId);

        Bundle bundle = getIntent().getExtras();
        String filterTaxonomyClass = bundle.getString(EXTRA_FILTER_TAXONOMY_CLASS);
        // Present only when createStartIntent received both a taxonomy class and a terms path.
        if (filterTaxonomyClass != null) { //add fragment
            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
            TabLayout tabLayout = (TabLayout) getLayoutInflater().inflate(R.layout.partial_tabs, null);
            // The AppBarLayout children are assumed to have the toolbar at index 0.
            appBarLayout.addView(tabLayout, 1);// insert after toolbar (index 1)
            tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.tab_text_color));

            // The tab manager gets its own query: "dataClass" and "command" here name the taxonomy
            // class and the terms path, not the listed content.
            Bundle fragArg = new Bundle();
            fragArg.putString("dataClass", bundle.getString(EXTRA_FILTER_TAXONOMY_CLASS));
            fragArg.putString("command", bundle.getString(EXTRA_FILTER_TERM_ITEM_DISPLAY_PATH));

            // if we are using AppBarLayout with ScrollFlags and Tabs are included too in ScrollFlags we will hide them
            // except if it's on a tablet with 2 panels side by side. Without updating ScrollFlags Tabs will be displayed
            // over ListView. If we do not enable scrollFlags tabs will not be displayed if user scrool down list.
            if (!isUsingMapAndGridLayout()) {
                Toolbar toolbar = (Toolbar) appBarLayout.findViewById(R.id.toolbar_actionbar);
                AppBarLayout.LayoutParams flags = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                if (!isUsingMapAndGridLayout()) {
                    flags.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                }
                toolbar.setLayoutParams(flags);
            }
            // add view and params to AppBarLayout
            AppBarLayout.LayoutParams flags = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
            // Flags 0 keep the tab bar pinned while the toolbar above may scroll away.
            flags.setScrollFlags(0);
            tabLayout.setLayoutParams(flags);

            mTermFilterFragment = new TermPartFilterTabManager(this, fragArg, this, tabLayout);
            // The same savedInstanceState that onSaveInstanceState filled is handed to the tab
            // manager on recreation.
            mTermFilterFragment.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mTermFilterFragment != null) {
            mTermFilterFragment.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTermFilterFragment != null) {
            mTermFilterFragment.onStop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTermFilterFragment != null) {
            // Lets the tab manager store its state in the activity bundle that its onCreate later
            // receives.
            mTermFilterFragment.onSaveInstaceState(outState);
        }
    }

    @Override
    public void selectedFilterTermPart(TermPart termPart) {
        // A null termPart means no filter: fall back to the unfiltered path the activity was
        // started with.
        String commandPath = getIntent().getStringExtra("command");
        if (termPart != null) {
            commandPath = termPart.getAutoroutePartDisplayAlias();
        }
        // The grid fragment is assumed always present. The map fragment may be absent and is only
        // updated when it exists.
        getGridFragment().updateDisplayPath(commandPath);
        if (getMapFragment() != null) {
            getMapFragment().updateDisplayPath(commandPath);
        }
    }

}
