/*
 * Runs a fixed number of HandlerThreads, created in onCreate, each with its own WorkerHandler.
 * onStartCommand counts the intent as pending and posts it to the worker the subclass chooses,
 * where onHandleIntent runs. Once the pending count reaches zero, the service stops itself. Bound
 * clients talk through one Messenger on the main looper. Registering adds a client's reply
 * Messenger and sends it the status message, and sendMessageToClients, callable from any thread,
 * sends copies of a message to every client.
 */
package com.brarivel.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A started and bound service: each started intent is queued on one of several worker threads,
 * chosen by threadIndexToHandleIntent, and bound clients register a Messenger to receive the
 * messages the workers send.
 */
public abstract class MessengerAndWorkerMultithreadService extends Service {

    /**
     * Message.what values a client sends, with its Messenger as replyTo.
     */
    public static final int MSG_REGISTER_CLIENT = 1;
    public static final int MSG_UNREGISTER_CLIENT = 2;

    private static final String ONGOING_CHANNEL_ID = "ongoing_status";

    /**
     * Set by the subclass constructor. threadIndexToHandleIntent must return a value from 0 to
     * this count minus 1.
     */
    private final int mThreadsCount;
    private List<HandlerThread> mThreads;
    private List<Handler> mWorkerHandlers;
    /**
     * Guarded by its own lock because both the main-thread messenger and the worker threads touch
     * it.
     */
    private final List<Messenger> mClients = new ArrayList<>();
    /**
     * Counts started intents not yet handled, across all workers together, so the service stops
     * only when every worker is idle.
     */
    private final AtomicInteger mPendingIntents = new AtomicInteger();
    private Messenger mMessenger;

    public MessengerAndWorkerMultithreadService(int threadsCount) {
        mThreadsCount = threadsCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mThreads = new ArrayList<>(mThreadsCount);
        mWorkerHandlers = new ArrayList<>(mThreadsCount);
        for (int i = 0; i < mThreadsCount; i++) {
            HandlerThread thread = new HandlerThread(getClass().getSimpleName() + "Worker" + i);
            thread.start();
            mThreads.add(thread);
            mWorkerHandlers.add(new WorkerHandler(thread.getLooper()));
        }
        // Register and unregister run on the main looper, whatever thread the client sent from.
        mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_REGISTER_CLIENT && msg.replyTo != null) {
                    synchronized (mClients) {
                        mClients.add(msg.replyTo);
                    }
                    // A new client gets the current status at once instead of waiting for the next
                    // broadcast.
                    sendMessageToClient(msg.replyTo, getStatusMessage());
                } else if (msg.what == MSG_UNREGISTER_CLIENT) {
                    synchronized (mClients) {
                        mClients.remove(msg.replyTo);
                    }
                } else if (!handleClientMessage(msg))
                    super.handleMessage(msg);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mPendingIntents.incrementAndGet();
        Handler worker = mWorkerHandlers.get(threadIndexToHandleIntent(intent, mThreadsCount));
        // The startId rides in arg1 so the worker can pass it to stopSelf.
        worker.sendMessage(worker.obtainMessage(0, startId, 0, intent));
        // If the process is killed, the system does not restart the service for this start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        // quit drops messages still queued, so intents not yet handled are lost.
        for (HandlerThread thread : mThreads)
            thread.quit();
        super.onDestroy();
    }

    /**
     * Index, below threadsCount, of the worker thread that handles the intent.
     */
    public abstract int threadIndexToHandleIntent(Intent intent, int threadsCount);

    /**
     * Runs on the worker thread given by threadIndexToHandleIntent; handler is that thread's.
     */
    protected abstract void onHandleIntent(Intent intent, Handler handler);

    /**
     * Message sent to each client when it registers.
     */
    protected abstract Message getStatusMessage();

    /**
     * Handles a client message other than register/unregister; false leaves it unhandled.
     */
    protected abstract boolean handleClientMessage(Message msg);

    /**
     * Sends a copy of the message to every registered client, dropping clients that are gone.
     */
    public void sendMessageToClients(Message message) {
        List<Messenger> clients;
        synchronized (mClients) {
            // The list is copied under the lock so that sending, which can fail per client,
            // happens without holding it.
            clients = new ArrayList<>(mClients);
        }
        for (Messenger client : clients) {
            if (!sendMessageToClient(client, message)) {
                synchronized (mClients) {
                    mClients.remove(client);
                }
            }
        }
    }

    private boolean sendMessageToClient(Messenger client, Message message) {
        try {
            // A Message can be enqueued only once, so each client gets its own copy and the caller
            // keeps the original.
            client.send(Message.obtain(message));
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }

    public Notification getOnGoingStatusNotification(String title, String text, int iconRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs a channel. Creating an existing channel
            // again only updates it, and the title also serves as the channel name.
            NotificationChannel channel = new NotificationChannel(ONGOING_CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, ONGOING_CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .build();
    }

    private class WorkerHandler extends Handler {
        WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj, this);
            // Like IntentService: the service stops when no intent is left to handle, unless a
            // later start came in (stopSelf ignores an older start id).
            if (mPendingIntents.decrementAndGet() == 0)
                stopSelf(msg.arg1);
        }
    }
}
