/*
 * Test harness that wires one Robolectric application to a local Orchard server and a single
 * OrchardService instance. The constructor starts the server on the port of the app's base service
 * URL, clears Ion cookies, and registers the service as both running and bound. Tests then drive
 * it: section finds a drawer intent, idleUntil repeatedly forwards started intents to the service
 * and runs the main looper, and stop tears everything down.
 */
package com.brarivel.automotoepoca;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brarivel.oglmapper.OrchardService;
import com.koushikdutta.ion.Ion;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import orchard.standin.OrchardStandInServer;

/**
 * Plays the Android system's part for the app under Robolectric (BUILD.md): the stand-in Orchard
 * server, OrchardService created and bound, the intents the app starts handed to it, and the main
 * looper run until a result shows.
 */
public class AppHost {

    public final Application app;
    public final OrchardService service;
    public final OrchardStandInServer server;
    private final ServiceController<OrchardService> mController;
    private int mStartId;

    private AppHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The port is taken from the base URL, so the app's own requests reach this server.
        server = OrchardStandInServer.start(URI.create(app.getString(R.string.orchard_base_service_url)).getPort(),
                new File(OrchardStandInServer.DEFAULT_DATA));
        // Ion keeps its named instances for the whole JVM: each run starts without the cookies
        // of an earlier one.
        for (int i = 0; i < 3; i++)
            Ion.getInstance(app, "Instance" + app.getString(R.string.orchard_language) + i).getCookieMiddleware().clear();
        ComponentName name = new ComponentName(app, OrchardService.class);
        // Ion serves a Service context only while the ActivityManager lists it as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = name;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // create() runs onCreate, which starts the worker threads.
        mController = Robolectric.buildService(OrchardService.class).create();
        service = mController.get();
        // Routing the app's bindService to this instance's binder makes the UI code and the tests
        // share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(app, OrchardService.class)));
    }

    /** Starts the stand-in server and creates and binds OrchardService. */
    public static AppHost start() throws Exception {
        return new AppHost();
    }

    /** The intent of the drawer's section with that name. */
    public Intent section(int name) {
        SectionsDrawerAdapter drawer = new SectionsDrawerAdapter(app);
        // Sections are matched by their displayed name, so the first equal name wins; if none
        // matches, an AssertionError is thrown.
        for (int i = 0; i < drawer.getItemCount(); i++)
            if (drawer.getItem(i).getName().equals(app.getString(name)))
                return drawer.getItem(i).getIntent();
        throw new AssertionError("no section " + app.getString(name));
    }

    /** Hands each intent the app started since the last call to OrchardService.onStartCommand. */
    public void deliverStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Robolectric lists bindService's intent there too; only started ones carry an action.
            if (intent.getAction() != null)
                service.onStartCommand(intent, 0, ++mStartId);
        }
    }

    /** Delivers started intents and runs the main looper until the condition holds; fails after 15 s. */
    public void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            deliverStartedServices();
            // idle runs the queued main-thread work, such as client messages; the sleep below
            // gives the worker threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(5);
        }
        throw new AssertionError("condition not met in 15 s");
    }

    /** Makes the service forget its recent loads, as if they were over 10 s ago, so a repeated load runs. */
    public void forgetRecentLoads() {
        // These private fields are read by name, so renaming them in OrchardService breaks this at
        // run time.
        ReflectionHelpers.<List<?>>getField(service, "mLastExecutedRequests").clear();
        ReflectionHelpers.<List<?>>getField(service, "mLastExecutedTime").clear();
    }

    /** Destroys the service and stops the stand-in server. */
    public void stop() {
        mController.destroy();
        server.stop();
    }
}
