/*
 * Starts each job through OrchardService's static starters and reads its outcome as the Messages
 * the service sends to a MessengerAndWorkerServiceConnection. The connection's Handler copies
 * every message into mMessages on the main looper. await polls that list while the host idles and
 * removes the message it takes, so no message can satisfy two waits. setUp waits for a first
 * status message, so the connection is live before any job starts. The tests cover loading and
 * dropped repeats, data connections for an activity and a fragment, API calls with their end
 * listener, signals, uploads, login and logout, privacy acceptance, and tasks.
 */
package com.brarivel.oglmapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Loader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarivel.automotoepoca.AppHost;
import com.brarivel.automotoepoca.ogl.DaoSession;
import com.brarivel.automotoepoca.ogl.POI;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.RequestsCache;
import com.brarivel.services.MessengerAndWorkerServiceConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Each job as a caller starts it (OrchardService.startServiceTo...) and as a screen sees it (the
 * messages on its connection's Handler), against the stand-in Orchard server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrchardServiceTest {

    private AppHost mHost;
    private OrchardApplication mApp;
    /**
     * Filled and read only on the main looper, by the Handler and by await.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private MessengerAndWorkerServiceConnection mConnection;

    @Before
    public void setUp() throws Exception {
        mHost = AppHost.start();
        mApp = (OrchardApplication) mHost.app;
        mConnection = new MessengerAndWorkerServiceConnection(mApp, OrchardService.class, new Handler(Looper.getMainLooper(), msg -> {
            // Message.obtain makes a copy, because a Message is recycled once it has been handled.
            mMessages.add(Message.obtain(msg));
            return true;
        }));
        mConnection.onCreate(null);
        mConnection.onStart();
        // Waiting for any status message shows that the connection is bound and receiving before a
        // test begins.
        status(data -> true);
    }

    @After
    public void tearDown() {
        mConnection.onStop();
        mHost.stop();
    }

    /** Waits for a message of that kind whose data passes the test, and removes it. */
    private Bundle await(int what, Predicate<Bundle> test) throws Exception {
        Message[] found = new Message[1];
        // Each pass rescans the whole list and keeps the last matching message.
        mHost.idleUntil(() -> {
            for (Message message : mMessages)
                if (message.what == what && test.test(message.getData()))
                    found[0] = message;
            return found[0] != null;
        });
        // Removing the message stops a later await from matching it again.
        mMessages.remove(found[0]);
        return found[0].getData();
    }

    private Bundle status(Predicate<Bundle> test) throws Exception {
        return await(OrchardService.Output.MESSAGE_STATUS, test);
    }

    private Bundle loaded(String alias) throws Exception {
        // Completion messages name their alias under "Parameter", which tells apart loads running
        // at the same time.
        return await(OrchardService.Output.MESSAGE_LOADING_COMPLETED, data -> alias.equals(data.getString("Parameter")));
    }

    private DaoSession session() {
        return (DaoSession) mApp.getDaoSession();
    }

    @Test
    public void loadStoresEntitiesAndDropsARepeatWithinTenSeconds() throws Exception {
        OrchardService.startServiceToLoad(mApp, "poi", false);
        Bundle reply = loaded("poi");
        assertTrue(reply.getBoolean("Success"));
        // ResultClass is a class name, and for a list alias it must name a List type.
        assertTrue(List.class.isAssignableFrom(Class.forName(reply.getString("ResultClass"))));
        assertEquals(3, session().getPOIDao().count());

        // The repeat "poi" load comes within ten seconds and must be dropped. The "parcheggi"
        // completion marks that the queue has moved past it, after which no "poi" message may
        // remain; the first one was already removed by loaded.
        OrchardService.startServiceToLoad(mApp, "poi", false);
        OrchardService.startServiceToLoad(mApp, "parcheggi", false);
        loaded("parcheggi");
        for (Message message : mMessages)
            assertFalse("poi".equals(message.getData().getString("Parameter")));
    }

    /** A data connection of an Activity and one of a Fragment, as the list and detail screens use them. */
    @Test
    public void dataConnectionsDeliverLoadedItemsAndErrors() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Listener list = new Listener();
        OrchardServiceDataConnection activityConnection = new OrchardServiceDataConnection(activity, session(), list);
        // The arguments name the entity class and the alias that the connection loads through the
        // service.
        activityConnection.onCreate(null, OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(POI.class, "poi"));
        activityConnection.onStart();
        mHost.idleUntil(() -> list.loaded != null && list.loaded.size() == 3);
        assertEquals("Museo dell'Automobile", ((POI) list.loaded.get(0)).getTitlePartTitle());

        Fragment fragment = new Fragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "detail").commitNow();
        Listener missing = new Listener();
        OrchardServiceDataConnection fragmentConnection = new OrchardServiceDataConnection(fragment, activity, session(), missing);
        fragmentConnection.onCreate(null, OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(POI.class, "poi/99"));
        // A fragment connection also needs onActivityCreated before onStart.
        fragmentConnection.onActivityCreated(null);
        fragmentConnection.onStart();
        // The screen is told the message of the OrchardError in the service's failed 667 reply.
        Bundle failed = loaded("poi/99");
        mHost.idleUntil(() -> missing.error != null);
        // The error string is parsed with Gson as an OrchardError, and its message must be exactly
        // what the listener received.
        assertEquals(new Gson().fromJson(failed.getString("Error"), OrchardError.class).getMessage(), missing.error);
        // The loading flag must be cleared after a failure.
        assertFalse(fragmentConnection.isLoadingData());
        activityConnection.onStop();
        fragmentConnection.onStop();
    }

    @Test
    public void invokedApiRunsTheEndListenerTheApplicationRegistered() throws Exception {
        // Loading "segnalazioni" first creates the cache row that the end listener then makes
        // stale.
        OrchardService.startServiceToLoad(mApp, "segnalazioni", false);
        loaded("segnalazioni");
        JsonObject report = new JsonObject();
        report.addProperty("ContentType", "UserReport");
        // The property name is dotted and flat, not a nested object.
        report.addProperty("TitlePart.Title", "Semaforo guasto");
        Bundle endCall = new Bundle();
        endCall.putString("ContentType", "UserReport");
        OrchardService.startServiceToInvokeAPI(mApp, null, "api/content", report, null, endCall, false);
        Bundle reply = await(OrchardService.Output.MESSAGE_API_INVOKED, data -> true);
        assertTrue(reply.getBoolean("Success"));
        assertEquals("POST", reply.getString("ApiHttpMethod"));
        // SignalApiOutput holds the created item's JSON; its Id is used to look the item up on the
        // server.
        long id = new JsonParser().parse(reply.getString("SignalApiOutput")).getAsJsonObject().get("Id").getAsLong();
        assertEquals("Semaforo guasto", mHost.server.item(id).getAsJsonObject("TitlePart").get("Title").getAsString());
        // InvalidateUserCacheAPIListener, registered by the Application, made the cached reports stale.
        RequestsCache cache = (RequestsCache) RequestsCache.getCacheDao(mApp, session()).queryBuilder()
                .where(RequestsCache.createDisplayNameFilterCondition(mApp, session(), "segnalazioni")).unique();
        // A date of 0 marks the cached reports as stale.
        assertEquals(0, cache.getDateExecuted().getTime());
    }

    @Test
    public void sendSignalReachesTheServer() throws Exception {
        Map<String, String> parameters = Collections.singletonMap("ContentId", "30");
        OrchardService.startServiceToSendSignal(mApp, "Like", parameters, false);
        // The SENDING_SIGNAL status carries the signal's name before the result arrives.
        assertEquals("Like", status(data -> "SENDING_SIGNAL".equals(data.getString("ApiStatus"))).getString("SignalName"));
        Bundle reply = await(OrchardService.Output.MESSAGE_SIGNAL_SENT, data -> true);
        assertTrue(reply.getBoolean("Success"));
        JsonObject received = mHost.server.signals().get(0).getAsJsonObject();
        assertEquals("Like", received.get("Name").getAsString());
        assertEquals("30", received.getAsJsonObject("Params").get("ContentId").getAsString());
    }

    @Test
    public void uploadFileStoresItAndAnswersItsId() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // The file has six bytes; the server copy is checked by its length and by its last byte,
        // 42.
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 13, 10, 0, 42});
        OrchardService.startServiceToUploadFile(mApp, Uri.fromFile(file), 77, null, false);
        // The status echoes the upload code 77 that the caller gave.
        assertEquals(77, status(data -> "UPLOADING_FILE".equals(data.getString("ApiStatus"))).getInt("UploadCode"));
        Bundle reply = await(OrchardService.Output.MESSAGE_FILE_UPLOADED, data -> true);
        assertTrue(reply.getBoolean("Success"));
        long id = new JsonParser().parse(reply.getString("SignalApiOutput")).getAsJsonObject().get("Id").getAsLong();
        assertEquals(6, mHost.server.media(id).length);
        assertEquals((byte) 42, mHost.server.media(id)[5]);
    }

    @Test
    public void loginSetsTheLoggedStatusAndLogoutClearsIt() throws Exception {
        Bundle credentials = new Bundle();
        credentials.putString("UserName", "mario");
        credentials.putString("Password", "rossi2024");
        // This time the credentials come in a Bundle, with no HTTP method or JSON body.
        OrchardService.startServiceToLogin(mApp, null, null, credentials, null);
        assertTrue(await(OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED, data -> true).getBoolean("Success"));
        // The logged flag reaches callers through a status message, not only through the login
        // reply.
        status(data -> data.getBoolean("UserLogged"));

        // A call with credentials carries the session's XSRF header, which the server checks.
        OrchardService.startServiceToSendSignal(mApp, "Like", new HashMap<String, String>(), true);
        assertTrue(await(OrchardService.Output.MESSAGE_SIGNAL_SENT, data -> true).getBoolean("Success"));

        OrchardService.startServiceToLogout(mApp);
        // After logout, a status message must report the user as not logged.
        status(data -> !data.getBoolean("UserLogged"));
    }

    @Test
    public void privacyNeedingLoadWaitsForAcceptance() throws Exception {
        OrchardService.startServiceToLoad(mApp, "info/42", false);
        Bundle reply = loaded("info/42");
        // The load fails with ErrorCode 4402 and names privacy text 71 in PrivacyTextIds.
        assertFalse(reply.getBoolean("Success"));
        assertEquals(4402, reply.getInt("ErrorCode"));
        assertEquals("[71]", reply.getString("PrivacyTextIds"));
        // A refused load leaves no cache entry, so the later load has to go back to the server.
        assertNull(RequestsCache.loadRequestCache(mApp, "info/42"));
        status(data -> "WAITING_ACCEPTANCE".equals(data.getString("PrivacyStatus")));

        // Accepting text 71 must move the privacy status to ACCEPTED.
        OrchardService.startServiceToAcceptPrivacy(mApp, Collections.singletonMap(71L, true), false);
        status(data -> "ACCEPTED".equals(data.getString("PrivacyStatus")));
        // The answers cookie of the logged thread is copied to the loading thread.
        OrchardService.startServiceToLoad(mApp, "info/42", false);
        assertTrue(loaded("info/42").getBoolean("Success"));
    }

    @Test
    public void serviceTaskRunsAndItsMessageArrives() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("Echo", "ciao");
        OrchardService.startServiceForTask(mApp, EchoTask.class, extras, false);
        // While the task runs, the status names it by its canonical class name.
        status(data -> EchoTask.class.getCanonicalName().equals(data.getString("Task")));
        // EchoTask's own message carries back the extras it was given.
        assertEquals("ciao", await(EchoTask.MESSAGE, data -> true).getString("Echo"));
        // Clearing the list keeps leftover status messages of the first task from satisfying the
        // next waits.
        mMessages.clear();

        // a class that is no ServiceTask fails, and the status no longer reports it running
        OrchardService.startServiceForTask(mApp, Object.class, null, false);
        // Object.class is not a ServiceTask. It is still reported in a status, and a later status
        // must no longer contain the "Task" key.
        status(data -> "java.lang.Object".equals(data.getString("Task")));
        status(data -> !data.containsKey("Task"));
    }

    /**
     * Keeps the last list delivered and the last error string for the waits to poll.
     */
    private static class Listener implements OrchardServiceDataConnection.DataListener {
        List loaded;
        String error;

        @Override
        public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition identifiersQU, AbstractDao dao, Bundle args) {
            return null;
        }

        @Override
        public void onDefaultDataLoaded(List result, boolean hasMore) {
            loaded = result;
        }

        @Override
        public void onDefaultDataLoadFailed(String orchardError, int errorCode) {
            error = orchardError;
        }

        @Override
        public void onDefaultDataReset() {
        }
    }
}

/** Package-private: OrchardService creates it by reflection from the same package. */
class EchoTask implements ServiceTask {
    /**
     * await matches on what alone, so this code has to differ from the service's own message
     * codes.
     */
    static final int MESSAGE = 9001;

    @Override
    public Message execute(Context context, Ion ion, boolean useTestBackend, Bundle extendedData) {
        Message message = Message.obtain(null, MESSAGE);
        // The message returns the given extras unchanged, which lets the test read "Echo" back.
        message.setData(extendedData);
        return message;
    }
}
