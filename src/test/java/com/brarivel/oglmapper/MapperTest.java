/*
 * Runs Mapper directly against OrchardStandInServer. List and single-item aliases are loaded
 * through loadData, then the entities, their parts and their relations are read back from the
 * DaoSession, while RequestsCache keeps the ids each alias returned. Other tests check that cancel
 * ends a load already in progress with an error, and that parsedObject skips a contained item of
 * another type and reads a part that has no value under its name. A fresh server is started for
 * each test.
 */
package com.brarivel.oglmapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brarivel.automotoepoca.R;
import com.brarivel.automotoepoca.ogl.DaoSession;
import com.brarivel.automotoepoca.ogl.POI;
import com.brarivel.automotoepoca.ogl.UserReport;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.data.RequestsCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import orchard.standin.OrchardStandInServer;

@RunWith(RobolectricTestRunner.class)
public class MapperTest {

    private Application mApp;
    private Mapper mMapper;
    private DaoSession mSession;
    private OrchardStandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = OrchardStandInServer.start(OrchardStandInServer.DEFAULT_PORT, new File(OrchardStandInServer.DEFAULT_DATA));
        mApp = RuntimeEnvironment.getApplication();
        // The Mapper gets the base service URL from resources and a Configurations for the same
        // application.
        mMapper = new Mapper(mApp, mApp.getString(R.string.orchard_base_service_url), new Configurations(mApp));
        // The application's DaoSession is the one the mapper stores into, so loads made through it
        // see the saved entities.
        mSession = (DaoSession) ((OrchardApplication) mApp).getDaoSession();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Runs loadData on a worker thread, as the service does, with the main looper running. */
    private Object[] load(Map<String, String> parameters) throws InterruptedException {
        Object[] outcome = new Object[2];
        // The callback stores the object in slot 0 and the error in slot 1.
        Thread thread = new Thread(() -> mMapper.loadData(null, false, parameters, null,
                (object, e) -> { outcome[0] = object; outcome[1] = e; }, Ion.getDefault(mApp)));
        thread.start();
        // The loop alternates between idling the main looper and 5 ms joins. A plain join would
        // block the main looper, and a load that waits on work posted there would then never
        // finish.
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(5);
        }
        return outcome;
    }

    @Test
    public void listAliasStoresItemsWithPartsAndRelationsAndPagesAppendIds() throws Exception {
        // The first page of two returns ids 30 and 31. The second page below returns the one
        // remaining item, 32, and its id is added to the cached ids rather than replacing them.
        Object[] page1 = load(Mapper.createParametersMap("poi", 2, 1));
        assertNull(page1[1]);
        List<?> items = (List<?>) page1[0];
        assertEquals(2, items.size());

        POI poi = mSession.getPOIDao().load(30L);
        assertEquals("Museo dell'Automobile", poi.getTitlePartTitle());
        assertEquals("poi/30", poi.getAutoroutePartDisplayAlias());
        assertEquals("Gallery", poi.getGalleryDisplayName());
        assertEquals(45.0322, poi.getMapPart().getLatitude(), 1e-6);
        assertEquals(2, poi.getGalleryMediaParts().size());
        // The media URL comes back absolute, on the server's own host.
        assertEquals("http://localhost:8089/Media/m2.jpg", poi.getGalleryMediaParts().get(1).getMediaPart().getMediaUrl());
        assertEquals("Musei", poi.getCategoriaPOITerms().get(0).getTermPart().getName());
        assertArrayEquals(new Long[]{30L, 31L}, RequestsCache.loadRequestCache(mApp, "poi").getIDs());

        Object[] page2 = load(Mapper.createParametersMap("poi", 2, 2));
        assertEquals(1, ((List<?>) page2[0]).size());
        assertArrayEquals(new Long[]{30L, 31L, 32L}, RequestsCache.loadRequestCache(mApp, "poi").getIDs());
    }

    @Test
    public void listItemsOfAnUnknownTypeAreLeftOutAndTheOthersCached() throws Exception {
        // Item 600 has type Evento, which the test treats as unknown. Item 601 is a ProjectionPage
        // for the alias "misto" whose "$list" names Evento and POI.
        mServer.addItem(JsonParser.parseString("{\"Id\": 600, \"ContentType\": \"Evento\", \"TitlePart\": {\"Title\": \"Raduno\"}}").getAsJsonObject());
        mServer.addItem(JsonParser.parseString("{\"Id\": 601, \"ContentType\": \"ProjectionPage\", \"AutoroutePart\": {\"DisplayAlias\": \"misto\"}, \"$list\": \"Evento,POI\"}").getAsJsonObject());
        Object[] outcome = load(Mapper.createParametersMap("misto", null));
        assertNull(outcome[1]);
        // Only three items come back: item 600 is left out and the three POIs remain, and the
        // cache lists only their ids.
        assertEquals(3, ((List<?>) outcome[0]).size());
        assertArrayEquals(new Long[]{30L, 31L, 32L}, RequestsCache.loadRequestCache(mApp, "misto").getIDs());
    }

    @Test
    public void cancelEndsTheRunningLoad() throws Exception {
        // Port 0 picks a free port on loopback. The socket accepts the connection but never
        // answers, so the load stays in progress until it is cancelled.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Object[] outcome = new Object[2];
            Thread thread = new Thread(() -> mMapper.loadData("http://localhost:" + silent.getLocalPort() + "/", false,
                    Mapper.createParametersMap("poi", null), null, (object, e) -> { outcome[0] = object; outcome[1] = e; }, Ion.getDefault(mApp)));
            thread.start();
            // the request reaches a server that never answers
            silent.setSoTimeout(5);
            Socket request = null;
            for (long end = System.currentTimeMillis() + 5000; request == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    request = silent.accept();
                } catch (SocketTimeoutException e) {
                    // not yet
                }
            }
            assertNotNull(request);
            // Cancel is called only once the request has reached the server, so it ends a request
            // already in progress.
            mMapper.cancel();
            for (long end = System.currentTimeMillis() + 5000; thread.isAlive() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                thread.join(5);
            }
            // The socket is closed only after the thread has been checked, so the load's end comes
            // from cancel and not from the connection closing.
            request.close();
            assertFalse(thread.isAlive());
            // A cancelled load gives no object and an error.
            assertNull(outcome[0]);
            assertNotNull(outcome[1]);
        }
    }

    @Test
    public void singleItemAliasStoresItemWithFieldEntity() throws Exception {
        Object[] outcome = load(Mapper.createParametersMap("segnalazioni/60", null));
        UserReport report = (UserReport) outcome[0];
        assertEquals(Long.valueOf(60), report.getId());
        assertEquals("Accepted", report.getPublishExtensionPartPublishExtensionStatus().getValue());
        assertEquals("Strade", report.getCategoriaTerms().get(0).getTermPart().getName());
        assertEquals("Segnalazione", report.getSottotitoloValue());
        // A single-item alias caches just its own id.
        assertArrayEquals(new Long[]{60L}, RequestsCache.loadRequestCache(mApp, "segnalazioni/60").getIDs());
    }

    @Test
    public void garbagePartsAreSkipped() {
        // The item is written as a tree of "n", "v" and "m" entries: POI 500 has a CommonPart
        // whose Container is item 501 of type Taxonomy.
        JsonObject item = JsonParser.parseString("{\"n\":\"Model\",\"v\":\"ContentItem\",\"m\":["
                + "{\"n\":\"Id\",\"v\":500},{\"n\":\"ContentType\",\"v\":\"POI\"},"
                + "{\"n\":\"CommonPart\",\"v\":\"CommonPart\",\"m\":[{\"n\":\"Container\",\"v\":\"ContentItem\",\"m\":["
                + "{\"n\":\"Id\",\"v\":501},{\"n\":\"ContentType\",\"v\":\"Taxonomy\"}]}]}]}").getAsJsonObject();
        assertTrue(mMapper.parsedObject(item, null, null) instanceof POI);
        // The POI is still built, but the contained Taxonomy 501 is not stored.
        assertNull(mSession.getTaxonomyDao().load(501L));
    }

    @Test
    public void partWithoutValueOrContentTypeIsReadUnderItsName() {
        // TitlePart has members but no "v", and its Title must still be read.
        JsonObject item = JsonParser.parseString("{\"n\":\"Model\",\"v\":\"ContentItem\",\"m\":["
                + "{\"n\":\"Id\",\"v\":502},{\"n\":\"ContentType\",\"v\":\"POI\"},"
                + "{\"n\":\"TitlePart\",\"m\":[{\"n\":\"Title\",\"v\":\"Raduno d'autunno\"}]}]}").getAsJsonObject();
        assertEquals("Raduno d'autunno", ((POI) mMapper.parsedObject(item, null, null)).getTitlePartTitle());
    }
}
