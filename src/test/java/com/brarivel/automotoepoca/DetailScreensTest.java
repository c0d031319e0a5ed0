/*
 * Drives the detail screens end to end under Robolectric against the test server that AppHost
 * starts before each test and stops after it. Most tests call tap, which opens a drawer section,
 * waits until the grid holds the wanted title, clicks that row and builds whatever activity the
 * click started; loaded then waits until the detail activity's title equals the item's title, the
 * sign that its content has arrived. Expected texts, URLs and counts are read from the server's
 * JSON items wherever the data holds them, so the tests follow the data. Tests that add items do
 * so before opening the section, so the grid's load includes them.
 */
package com.brarivel.automotoepoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.automotoepoca.ogl.PolicyText;
import com.brarivel.automotoepoca.utilities.Utilities;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.app.LocationContentItemDetailFragment;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.medias.MediaPartFullscreenActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.widget.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Every helper takes both the application and the server from this host.
     */
    private AppHost mHost;

    @Before
    public void setUp() throws Exception {
        mHost = AppHost.start();
    }

    @After
    public void tearDown() {
        mHost.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The activity class is resolved by name from the intent's component, so the intent must
        // be explicit: with no component, getComponent() is null and this throws. The unchecked
        // cast lets each caller pick its expected type, so a wrong expectation fails with a
        // ClassCastException where the result is assigned.
        return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private <T extends Activity> T openStarted() throws Exception {
        // Pops the next started activity from the application's shadow queue, so each call
        // consumes one intent; if nothing was started, open receives null and throws.
        return open(shadowOf(mHost.app).getNextStartedActivity());
    }

    /** Opens a drawer section, taps the item with the title in its grid and opens what the app starts. */
    private <T extends Activity> T tap(int section, String title) throws Exception {
        // The section number is the row of SectionsDrawerAdapter, for example 0 for the POI list
        // and 1 for the info pages in these tests.
        ContentItemListMapActivity list = open(new SectionsDrawerAdapter(mHost.app).getItem(section).getIntent());
        // The grid is empty until its load finishes, so reading the index before this wait would
        // give -1.
        mHost.idleUntil(() -> ListScreensTest.titles(list).contains(title));
        TwoWayView grid = list.getGridFragment().getList();
        int position = ListScreensTest.titles(list).indexOf(title);
        // A view holder exists only once the row is laid out, and only then can it be clicked.
        mHost.idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns a detail activity for most items, but a fullscreen media activity for image
        // items (see the last test).
        return openStarted();
    }

    private ContentItemDetailActivity loaded(ContentItemDetailActivity detail, String title) throws Exception {
        // Waiting on the title, rather than asserting at once, lets the loaders fill the screen
        // before the caller checks it.
        mHost.idleUntil(() -> title.equals(detail.getTitle()));
        return detail;
    }

    private static Menu menu(Activity detail) {
        // The menu is read from the toolbar that the detail screen uses as its action bar, not
        // from the activity's options menu.
        return ((Toolbar) detail.findViewById(com.brarivel.oglmapper.R.id.toolbar_actionbar)).getMenu();
    }

    private String title(long id) {
        // Reads TitlePart.Title from the server's item, the same text the grid and the loaded
        // detail show.
        return mHost.server.item(id).getAsJsonObject("TitlePart").get("Title").getAsString();
    }

    @Test
    public void poiDetailShowsTitleDescriptionAddressHeaderImageGalleryAndKml() throws Exception {
        JsonObject poi = mHost.server.item(30);
        // Item 30 lives in section 0, the POI list.
        ContentItemDetailActivity detail = loaded(tap(0, title(30)), title(30));

        WebView web = detail.findViewById(R.id.content_description_web_view);
        ShadowWebView.LoadDataWithBaseURL description = shadowOf(web).getLastLoadDataWithBaseURL();
        // The description is loaded with the service base URL followed by the item's path as its
        // base, so relative links in the body resolve against the service.
        assertEquals(mHost.app.getString(R.string.orchard_base_service_url) + "poi/30", description.baseUrl);
        assertTrue(description.data.contains(poi.getAsJsonObject("BodyPart").get("Text").getAsString()));
        // the page finishes in the client the fragment gave the WebView (Robolectric loads nothing)
        shadowOf(web).getWebViewClient().onPageFinished(web, description.baseUrl);
        // This check comes after the manual onPageFinished call, so it shows that the WebView
        // becomes visible once its page is reported finished.
        assertEquals(View.VISIBLE, web.getVisibility());
        TextView address = detail.findViewById(R.id.locationAddressTextView);
        assertEquals(poi.getAsJsonObject("MapPart").get("LocationAddress").getAsString(), address.getText().toString());
        // The address sits in a container row, and that row must be shown as well, not only the
        // text.
        assertEquals(View.VISIBLE, ((View) address.getParent()).getVisibility());
        ImageView header = detail.findViewById(R.id.content_item_header_image_view);
        // The header image is loaded asynchronously, so the test waits for a drawable instead of
        // asserting at once.
        mHost.idleUntil(() -> header.getDrawable() != null);
        // the first photo is the header, the others make the gallery
        TwoWayView gallery = detail.findViewById(R.id.content_item_details_non_header_gallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // One gallery entry means the item has two photos: the header takes the first and the
        // gallery holds the second.
        assertEquals(1, gallery.getAdapter().getItemCount());
        assertNotNull(menu(detail).findItem(R.id.action_share_intent));
        LocationContentItemDetailFragment fragment = (LocationContentItemDetailFragment) detail.getFragmentManager().findFragmentById(R.id.content_item_detail_container);
        // A KML loader registered under its identifier shows that the fragment started loading the
        // map overlay.
        assertNotNull(fragment.getLoaderManager().getLoader(LocationContentItemDetailFragment.KML_LOADER_IDENTIFIER));

        // the route is asked for once while its answer is on the way
        Location here = new Location("gps");
        here.setLatitude(45.07);
        here.setLongitude(7.68);
        fragment.onMyLocationChange(here);
        // The pending route request is a private field read by reflection; the second location
        // change must leave the very same object there instead of issuing a new request.
        Object pending = ReflectionHelpers.getField(fragment, "directionRequest");
        assertNotNull(pending);
        fragment.onMyLocationChange(here);
        assertSame(pending, ReflectionHelpers.getField(fragment, "directionRequest"));
    }

    @Test
    public void galleryOpensFullscreenAtTheTappedMedia() throws Exception {
        ContentItemDetailActivity detail = loaded(tap(0, title(30)), title(30));
        TwoWayView gallery = detail.findViewById(R.id.content_item_details_non_header_gallery);
        mHost.idleUntil(() -> gallery.findViewHolderForAdapterPosition(0) != null);
        gallery.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the gallery's first entry must open the fullscreen viewer on the second media
        // overall.
        MediaPartFullscreenActivity fullscreen = openStarted();
        ViewPager pager = fullscreen.findViewById(R.id.media_pager);
        // Two pages hold the header photo plus the gallery photo; the current page is 1 because
        // the tapped entry is the item's second media.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void infoPageShowsOnlyTheButtonsItHasValuesForAndOpensThem() throws Exception {
        // Item 41 is in section 1, the info pages.
        ContentItemDetailActivity detail = loaded(tap(1, title(41)), title(41));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_fb).getVisibility());
        // Each button is shown only when the item has a value for it, so a field missing from the
        // data means a GONE button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pinterest).getVisibility());
        detail.findViewById(R.id.btn_cell).performClick();
        // The phone button starts an activity whose data is a tel: URI built from the item's phone
        // value.
        assertEquals("tel:+39 011 000000", shadowOf(mHost.app).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.btn_web).performClick();
        assertEquals("http://www.example.org", shadowOf(mHost.app).getNextStartedActivity().getDataString());

        assertTrue(menu(detail).findItem(R.id.action_carrello).isVisible());
        menu(detail).performIdentifierAction(R.id.action_carrello, 0);
        // The action_carrello item is visible because the item has a URL for it, and tapping it
        // opens that URL.
        assertEquals("http://localhost:8089/carrello", shadowOf(mHost.app).getNextStartedActivity().getDataString());

        // the PDF waits for the storage permission, whose result the activity hands to the fragment
        menu(detail).performIdentifierAction(R.id.action_pdf, 0);
        // Without the permission, the PDF action only requests it, and with the shared request
        // code.
        assertEquals(Utilities.CODE_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestCode);
        shadowOf(mHost.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric delivers no permission result on its own, so the test grants the permission
        // and then calls the activity's callback directly; the activity passes it on to the
        // fragment, which then opens the PDF.
        detail.onRequestPermissionsResult(Utilities.CODE_EXTERNAL_STORAGE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pdf = shadowOf(mHost.app).getNextStartedActivity();
        // The PDF is opened as a view intent typed application/pdf on the item's media URL.
        assertEquals("application/pdf", pdf.getType());
        assertEquals("http://localhost:8089/Media/programma.pdf", pdf.getDataString());
    }

    @Test
    public void infoPageWithoutUrlsHasNoCartOrPdf() throws Exception {
        // Item 101 carries only a Telefono value and no URLs, which drives every assertion below.
        mHost.server.addItem(JsonParser.parseString("{\"Id\": 101, \"ContentType\": \"InfoPage\", \"TitlePart\": {\"Title\": \"Ufficio stampa\"},"
                + " \"AutoroutePart\": {\"DisplayAlias\": \"info/101\"}, \"InfoPage\": {\"Telefono\": {\"Value\": \"+39 011 111111\"}}}").getAsJsonObject());
        ContentItemDetailActivity detail = loaded(tap(1, title(101)), title(101));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_cell).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_web).getVisibility());
        // With no URL values, both the cart and the PDF menu items are hidden rather than removed,
        // so findItem still returns them.
        assertFalse(menu(detail).findItem(R.id.action_carrello).isVisible());
        assertFalse(menu(detail).findItem(R.id.action_pdf).isVisible());
    }

    @Test
    public void parcheggioShowsItsFreePlaces() throws Exception {
        ContentItemDetailActivity detail = loaded(tap(2, title(44)), title(44));
        TextView places = detail.findViewById(R.id.tv_available_places);
        assertEquals(View.VISIBLE, places.getVisibility());
        // The free places are shown as a plain number.
        assertEquals("120", places.getText().toString());
    }

    @Test
    public void policyTextGetsNoOptionsMenu() throws Exception {
        // as the notification of a pushed policy opens it
        Intent intent = new Intent(mHost.app, ContentItemDetailActivity.class)
                .putExtras(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(PolicyText.class, "policies/70"));
        // The activity is built directly from arguments naming PolicyText as the data class and
        // the item's path, not through a grid tap.
        ContentItemDetailActivity detail = loaded(Robolectric.buildActivity(ContentItemDetailActivity.class, intent).setup().get(), title(70));
        // The test waits instead of asserting, so a menu cleared only after the policy loads still
        // passes; a menu that never empties makes the wait fail.
        mHost.idleUntil(() -> menu(detail).size() == 0);
    }

    @Test
    public void galleryImageOfTheImagesSectionOpensFullscreen() throws Exception {
        // Item 53 is an Immagine whose gallery has media 12 but no image type, so tapping it must
        // not open the fullscreen viewer.
        mHost.server.addItem(JsonParser.parseString("{\"Id\": 53, \"ContentType\": \"Immagine\", \"TitlePart\": {\"Title\": \"Foto del paddock\"}, \"AutoroutePart\": {\"DisplayAlias\": \"immagini/53\"},"
                + " \"Immagine\": {\"Gallery\": {\"DisplayName\": \"Gallery\", \"FirstMediaUrl\": \"http://localhost:8089/Media/m12.jpg\", \"MediaParts\": [12]}}}").getAsJsonObject());
        // Tapping item 50 in section 4 goes straight to the fullscreen viewer, with no detail
        // screen in between.
        MediaPartFullscreenActivity fullscreen = tap(4, title(50));
        ViewPager pager = fullscreen.findViewById(R.id.media_pager);
        // the pager holds the photos of the grid's images and starts at the tapped item's first one
        long[] medias = fullscreen.getIntent().getLongArrayExtra("mediaIdentifiers");
        assertEquals(medias.length, pager.getAdapter().getCount());
        // The current page must point at media 8 in the identifiers the intent carries.
        assertEquals(8L, medias[pager.getCurrentItem()]);
        // an image with no image type opens its details
        loaded(tap(4, title(53)), title(53));
    }
}
