/*
 * Checks the section list screens: the launcher opening the first section, moving between sections
 * from the drawer, term filter tabs and their cache, the map on wide screens, sort orders, paging
 * and the empty-answer message. Expected titles come from the server's items through serverTitles
 * and are compared with the grid adapter's titles, sorted by default or in server order when the
 * original order is requested. The static open and titles helpers are also used by
 * DetailScreensTest to find rows by title before tapping them.
 */
package com.brarivel.automotoepoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarivel.commons.drawer.DrawerRecycleViewFragment;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.data.RequestsCache;
import com.brarivel.oglmapper.content.data.TermPart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import de.greenrobot.dao.AbstractDao;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = AppHost.start();
    }

    @After
    public void tearDown() {
        mHost.stop();
    }

    static ContentItemListMapActivity open(Intent intent) throws Exception {
        // asSubclass fails at once with ClassCastException when the started activity is not a list
        // map screen, instead of failing later.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(ContentItemListMapActivity.class), intent).setup().get();
    }

    static List<String> titles(ContentItemListMapActivity activity) {
        // Reads the adapter rather than the visible rows, so items scrolled off screen still
        // count, and the order is the adapter's own.
        ContentItemGridFragment.ContentItemAdapter adapter = (ContentItemGridFragment.ContentItemAdapter) activity.getGridFragment().getList().getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++)
            titles.add(adapter.getItem(i).getTitlePartTitle());
        return titles;
    }

    /** Titles of the stand-in's items of a content type, in its order; with a term id, only those tagged with it. */
    private List<String> serverTitles(String type, Long term) {
        List<String> titles = new ArrayList<>();
        for (JsonObject item : mHost.server.items()) {
            // The term filter matches the literal text "Terms":[id] in the item's serialized JSON,
            // so it finds only items whose Terms array holds exactly that one id.
            if (item.get("ContentType").getAsString().equals(type) && (term == null || item.toString().contains("\"Terms\":[" + term + "]")))
                titles.add(item.getAsJsonObject("TitlePart").get("Title").getAsString());
        }
        return titles;
    }

    private static List<String> sorted(List<String> list) {
        // Sorts in place and returns the same list, so callers that still need the original order
        // must pass a copy, as the sort order test does.
        Collections.sort(list);
        return list;
    }

    private Intent poiSection() {
        // Row 0 of the drawer is the POI section.
        return new SectionsDrawerAdapter(mHost.app).getItem(0).getIntent();
    }

    @Test
    public void launcherOpensFirstSectionWithTheServerItems() throws Exception {
        // The launcher shows no content itself; it only starts the first section, which the next
        // line picks up.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = shadowOf(mHost.app).getNextStartedActivity();
        // The section learns what to load from the command extra, here the POI display path.
        assertEquals(mHost.app.getString(R.string.orchard_display_poi), intent.getStringExtra("command"));
        ContentItemListMapActivity section = open(intent);
        // Three is the number of POI items on the server; the wait ends only after the load has
        // filled the grid.
        mHost.idleUntil(() -> titles(section).size() == 3);
        assertEquals(sorted(serverTitles("POI", null)), titles(section));
        assertEquals(mHost.app.getString(R.string.section_poi), section.getTitle());

        RecyclerView grid = section.getGridFragment().getList();
        mHost.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(mHost.app).getNextStartedActivity();
        assertEquals(ContentItemDetailActivity.class.getName(), details.getComponent().getClassName());
        // sections load details by identifier from the local store
        assertEquals((long) ((ContentItemGridFragment.ContentItemAdapter) grid.getAdapter()).getItem(0).getId(), details.getLongExtra("identifier", 0));
    }

    @Test
    public void drawerEntryOpensItsSection() throws Exception {
        ContentItemListMapActivity first = open(poiSection());
        // The drawer fragment's root view is its RecyclerView, so its rows can be clicked
        // directly.
        RecyclerView drawer = (RecyclerView) ((DrawerRecycleViewFragment) first.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer)).getView();
        mHost.idleUntil(() -> drawer.findViewHolderForAdapterPosition(2) != null);
        // The row of the open section is marked activated.
        assertTrue(drawer.findViewHolderForAdapterPosition(0).itemView.isActivated());
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Moving to another section finishes the current screen instead of stacking a new one on
        // top.
        assertTrue(first.isFinishing());
        ContentItemListMapActivity parkings = open(shadowOf(mHost.app).getNextStartedActivity());
        assertEquals(mHost.app.getString(R.string.section_parcheggi), parkings.getTitle());
        // Two items of type Parcheggio are on the server.
        mHost.idleUntil(() -> titles(parkings).size() == 2);
        assertEquals(sorted(serverTitles("Parcheggio", null)), titles(parkings));
    }

    @Test
    public void filterTabsShowOneTabPerTermAndReloadTheGridWithTheTermAlias() throws Exception {
        ContentItemListMapActivity section = open(poiSection());
        // The filter tabs are the app bar's second child, below the toolbar.
        TabLayout tabs = (TabLayout) ((AppBarLayout) section.findViewById(R.id.app_bar_layout)).getChildAt(1);
        // Four tabs means the "all" tab plus the three terms of the categorie-poi taxonomy.
        mHost.idleUntil(() -> tabs.getTabCount() == 4 && titles(section).size() == 3);
        assertEquals(mHost.app.getString(R.string.all), tabs.getTabAt(0).getText());
        List<String> names = new ArrayList<>();
        for (JsonElement id : mHost.server.itemByAlias("categorie-poi").getAsJsonObject("TaxonomyPart").getAsJsonArray("Terms"))
            names.add(mHost.server.item(id.getAsLong()).getAsJsonObject("TermPart").get("Name").getAsString());
        // heavier terms first: the data file lists them by weight
        for (int i = 0; i < names.size(); i++)
            assertEquals(names.get(i), tabs.getTabAt(i + 1).getText().toString());

        // Each term tab keeps its TermPart as the tag, which gives the expected id and alias.
        TermPart term = (TermPart) tabs.getTabAt(1).getTag();
        tabs.getTabAt(1).select();
        List<String> expected = serverTitles("POI", term.getId());
        // The filtered grid is compared with the server's titles in server order, without sorting.
        mHost.idleUntil(() -> titles(section).equals(expected));
        // Selecting a term switches the connection's display path to the term's alias, which is
        // what reloads the grid.
        assertEquals(term.getAutoroutePartDisplayAlias(), section.getGridFragment().getOrchardConnection(section).getOrchardDisplayPath());
    }

    @Test
    public void aLaterTermListReplacesTheTabsOfTheCachedOne() throws Exception {
        TabLayout first = (TabLayout) ((AppBarLayout) open(poiSection()).findViewById(R.id.app_bar_layout)).getChildAt(1);
        mHost.idleUntil(() -> first.getTabCount() == 4);
        // Adds a fourth term, 201, and appends it to taxonomy 20's Terms, so the next term load
        // from the server returns four terms.
        mHost.server.addItem(JsonParser.parseString("{\"Id\": 201, \"ContentType\": \"TermPart\", \"AutoroutePart\": {\"DisplayAlias\": \"categorie-poi/raduni\"},"
                + " \"TermPart\": {\"Name\": \"Raduni\", \"Path\": \"/\", \"FullPath\": \"201\", \"Weight\": 0, \"Selectable\": true, \"Count\": 0, \"TaxonomyId\": 20}}").getAsJsonObject());
        mHost.server.item(20).getAsJsonObject("TaxonomyPart").getAsJsonArray("Terms").add(201);
        // later on: the cached terms are stale and the service has forgotten the earlier load
        AbstractDao cacheDao = RequestsCache.getCacheDao(mHost.app, ((OrchardApplication) mHost.app).getDaoSession());
        for (Object cache : cacheDao.loadAll()) {
            ((RequestsCache) cache).setDateExecuted(new Date(0));
            cacheDao.update(cache);
        }
        mHost.forgetRecentLoads();

        // the cached three terms show first, then the four the server answers
        TabLayout tabs = (TabLayout) ((AppBarLayout) open(poiSection()).findViewById(R.id.app_bar_layout)).getChildAt(1);
        // Five tabs are the "all" tab and four terms, with the new term last; the wait fails if
        // the tabs of the cached load are not replaced.
        mHost.idleUntil(() -> tabs.getTabCount() == 5 && "Raduni".equals(String.valueOf(tabs.getTabAt(4).getText())));
        assertEquals(mHost.app.getString(R.string.all), tabs.getTabAt(0).getText());
    }

    @Test
    @Config(qualifiers = "w800dp-h600dp-land")
    public void wideScreenShowsTheLocatedItemsOnTheMapToo() throws Exception {
        ContentItemListMapActivity section = open(poiSection());
        assertTrue(section.isUsingMapAndGridLayout());
        // All three POIs have a location, so all three reach the map.
        mHost.idleUntil(() -> section.getMapFragment().getItems().size() == 3);
    }

    @Test
    public void originalSortOrderKeepsTheServerOrder() throws Exception {
        ContentItemListMapActivity section = open(poiSection().putExtra(ContentItemGridFragment.ARG_ITEMS_SORT_ORDER, ContentItemGridFragment.ORIGINAL_SORT_ORDER));
        mHost.idleUntil(() -> titles(section).size() == 3);
        List<String> expected = serverTitles("POI", null);
        // Guards the test: if the server order were already alphabetical, this check could not
        // tell the two orders apart.
        assertTrue(!expected.equals(sorted(new ArrayList<>(expected))));
        assertEquals(expected, titles(section));

        // no sort order at all keeps the items as loaded
        ContentItemListMapActivity unsorted = open(poiSection().putExtra(ContentItemGridFragment.ARG_ITEMS_SORT_ORDER, (String) null));
        // A null sort order still yields all three items.
        mHost.idleUntil(() -> titles(unsorted).size() == 3);
    }

    @Test
    public void gridLoadsNextPagesUntilAShortPage() throws Exception {
        // With a page size of 2 and three POIs, page 1 returns two items and page 2 returns one;
        // the short second page ends paging.
        ContentItemListMapActivity section = open(poiSection().putExtra("pageSize", 2));
        mHost.idleUntil(() -> titles(section).size() == 3 && !section.getGridFragment().getOrchardConnection(section).isLoadingData());
        // Flushes the main looper so every request queued by the last load shows up among the
        // started services.
        shadowOf(Looper.getMainLooper()).idle();
        // the second page was short: no third one is asked for
        Intent started;
        while ((started = shadowOf(mHost.app).getNextStartedService()) != null)
            assertNull(started.getAction());
        // The connection stops at page 2.
        assertEquals(2, (int) section.getGridFragment().getOrchardConnection(section).getPage());
        assertEquals(sorted(serverTitles("POI", null)), titles(section));
    }

    @Test
    public void noElementsMessageShowsForAnEmptyAnswer() throws Exception {
        // The mfilter extra of BlogPost leads to an answer with no items.
        ContentItemListMapActivity section = open(poiSection().putExtra("mfilter", "BlogPost"));
        View grid = section.getGridFragment().getView();
        // The empty message is hidden while the load is running and appears only once the empty
        // answer arrives.
        assertEquals(View.GONE, grid.findViewById(android.R.id.text1).getVisibility());
        mHost.idleUntil(() -> grid.findViewById(android.R.id.text1).getVisibility() == View.VISIBLE);
        assertEquals(mHost.app.getString(R.string.no_elements), ((TextView) grid.findViewById(android.R.id.text1)).getText().toString());
        // The progress indicator is hidden once the answer has been handled.
        assertEquals(View.GONE, grid.findViewById(android.R.id.progress).getVisibility());
        assertEquals(0, titles(section).size());
    }
}
