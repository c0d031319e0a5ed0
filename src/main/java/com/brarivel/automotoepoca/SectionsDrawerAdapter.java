/*
 * Builds the drawer's fixed list of sections, each a title and an intent, and passes it to the
 * base adapter through swapList. The order of the adds is the drawer's order, and MainActivity
 * starts whatever entry is at index 0. Most entries open ContentItemFilterableActivity over a data
 * class and a display alias.
 */
package com.brarivel.automotoepoca;

import android.content.Context;
import android.content.Intent;

import com.brarivel.automotoepoca.customization.CustomGamesActivity;
import com.brarivel.automotoepoca.customization.CustomGridFragment;
import com.brarivel.automotoepoca.customization.CustomListMapActivity;
import com.brarivel.automotoepoca.customization.CustomUserContentActivity;
import com.brarivel.automotoepoca.ogl.BlogPost;
import com.brarivel.automotoepoca.ogl.Game;
import com.brarivel.automotoepoca.ogl.Immagine;
import com.brarivel.automotoepoca.ogl.InfoPage;
import com.brarivel.automotoepoca.ogl.POI;
import com.brarivel.automotoepoca.ogl.Parcheggio;
import com.brarivel.automotoepoca.ogl.TermPart;
import com.brarivel.automotoepoca.ogl.UserReport;
import com.brarivel.automotoepoca.utilities.Utilities;
import com.brarivel.commons.drawer.DrawerDatasourceAdapter;
import com.brarivel.commons.drawer.MenuItem;
import com.brarivel.oglmapper.app.ContentItemFilterableActivity;
import com.brarivel.oglmapper.gcm.PushCategoriesActivity;
import com.brarivel.oglmapper.content.BaseOrchardServiceDataConnection;

import java.util.ArrayList;
import java.util.List;

import brarivel.com.usercontent.UserCreatedContentActivity;

/**
 * The app's drawer: one entry per section; the first one is the screen the app starts with.
 */
public class SectionsDrawerAdapter extends DrawerDatasourceAdapter {
    /**
     * Grid and cell layouts shared by the two entries that use the longer createStartIntent form.
     */
    private static final int GRID = R.layout.fragment_contentitems_grid;
    private static final int CELL = R.layout.content_item_image_cell;

    public SectionsDrawerAdapter(Context context) {
        super(context);
        List<MenuItem> items = new ArrayList<>();
        // Points of interest can be filtered by TermPart categories read from the POI categories
        // alias. Because this entry is first, it is the screen the app starts with.
        items.add(entry(context, R.string.section_poi, ContentItemFilterableActivity.createStartIntent(context, context.getString(R.string.section_poi), POI.class,
                context.getString(R.string.orchard_display_poi), false, GRID, CELL, TermPart.class, context.getString(R.string.orchard_display_categorie_poi))));
        items.add(entry(context, R.string.section_info, content(context, R.string.section_info, InfoPage.class, R.string.orchard_display_info)));
        items.add(entry(context, R.string.section_parcheggi, content(context, R.string.section_parcheggi, Parcheggio.class, R.string.orchard_display_parcheggi)));
        items.add(entry(context, R.string.section_blog, content(context, R.string.section_blog, BlogPost.class, R.string.orchard_display_blog)));
        // The image list is built as a filterable intent with CustomGridFragment. setClass then
        // sends the same extras to CustomListMapActivity instead.
        items.add(entry(context, R.string.section_immagini, ContentItemFilterableActivity.createStartIntent(context, context.getString(R.string.section_immagini), Immagine.class,
                context.getString(R.string.orchard_display_immagini), false, GRID, CELL, null, null, CustomGridFragment.class, null).setClass(context, CustomListMapActivity.class)));
        // The contest section reuses the InfoPage class with its own display alias.
        items.add(entry(context, R.string.section_concorso, content(context, R.string.section_concorso, InfoPage.class, R.string.orchard_display_concorso)));
        items.add(entry(context, R.string.push_notifications, new Intent(context, PushCategoriesActivity.class)));
        // The games entry carries Game.class and the games alias as its data connection arguments.
        items.add(entry(context, R.string.games_title, new Intent(context, CustomGamesActivity.class).putExtras(
                BaseOrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Game.class, context.getString(R.string.orchard_display_games)))));
        // The reports entry lists UserReport items in CustomUserContentActivity. Its button
        // creates content from the definition that Utilities builds with TermPart.
        items.add(entry(context, R.string.section_segnalazioni, UserCreatedContentActivity.createStartIntent(context, CustomUserContentActivity.class, UserReport.class, Utilities.getDefaultUserContentCreation(context, TermPart.class))));
        swapList(items, false);
    }

    /**
     * A plain content list: the section title, the data class and the display alias, each resolved
     * from its resource.
     */
    private static Intent content(Context context, int title, Class dataClass, int displayAlias) {
        return ContentItemFilterableActivity.createStartIntent(context, context.getString(title), dataClass, context.getString(displayAlias), false);
    }

    private static MenuItem entry(Context context, int title, Intent intent) {
        return new MenuItem(context.getString(title), 0, intent);
    }
}
