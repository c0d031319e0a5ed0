package com.brarivel.automotoepoca;

import android.content.Context;
import android.content.Intent;

import com.brarivel.automotoepoca.customization.CustomGridFragment;
import com.brarivel.automotoepoca.customization.CustomListMapActivity;
import com.brarivel.automotoepoca.ogl.BlogPost;
import com.brarivel.automotoepoca.ogl.Immagine;
import com.brarivel.automotoepoca.ogl.InfoPage;
import com.brarivel.automotoepoca.ogl.POI;
import com.brarivel.automotoepoca.ogl.Taxonomy;
import com.brarivel.commons.drawer.DrawerDatasourceAdapter;
import com.brarivel.commons.drawer.MenuItem;
import com.brarivel.oglmapper.app.ContentItemFilterableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's drawer: one entry per section, the first one is the screen the app starts with.
 */
public class SectionsDrawerAdapter extends DrawerDatasourceAdapter {

    public SectionsDrawerAdapter(Context context) {
        super(context);
        List<MenuItem> items = new ArrayList<>();
        items.add(entry(context, R.string.section_news, ContentItemFilterableActivity.createStartIntent(context, context.getString(R.string.section_news), BlogPost.class, context.getString(R.string.orchard_display_news), false)));
        items.add(entry(context, R.string.section_poi, ContentItemFilterableActivity.createStartIntent(context, context.getString(R.string.section_poi), POI.class, context.getString(R.string.orchard_display_poi), false,
                R.layout.fragment_contentitems_grid, R.layout.content_item_image_cell, Taxonomy.class, context.getString(R.string.orchard_display_poi_categories))));
        items.add(entry(context, R.string.section_info, ContentItemFilterableActivity.createStartIntent(context, context.getString(R.string.section_info), InfoPage.class, context.getString(R.string.orchard_display_info), false)));
        items.add(entry(context, R.string.section_gallery, ContentItemFilterableActivity.createStartIntent(context, context.getString(R.string.section_gallery), Immagine.class, context.getString(R.string.orchard_display_gallery), false,
                R.layout.fragment_contentitems_grid, R.layout.content_item_image_cell, null, null, CustomGridFragment.class, null).setClass(context, CustomListMapActivity.class)));
        swapList(items, false);
    }

    private static MenuItem entry(Context context, int title, Intent intent) {
        return new MenuItem(context.getString(title), 0, intent);
    }
}
