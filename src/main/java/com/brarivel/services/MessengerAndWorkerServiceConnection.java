/*
 * Wraps one ServiceConnection for a screen. onStart binds with BIND_AUTO_CREATE,
 * onServiceConnected registers a Messenger around the handler, and onStop unregisters and unbinds.
 * Calls must pair onStart with a later onStop. mService is non-null only while connected, and
 * every send goes through it.
 */
package com.brarivel.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Binds a MessengerAndWorkerMultithreadService between onStart and onStop and registers a
 * Messenger with it, so the messages the service sends reach the service handler.
 */
public class MessengerAndWorkerServiceConnection implements ServiceConnection {

    private Context mContext;
    private Class mServiceClass;
    private Handler mServiceHandler;
    private Messenger mService;
    private Messenger mMessenger;
    private boolean mBound;

    public MessengerAndWorkerServiceConnection(Context context, Class serviceClass, Handler handler) {
        mContext = context;
        mServiceClass = serviceClass;
        mServiceHandler = handler;
    }

    /**
     * Nothing is kept across recreation: the binding is made again in onStart.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
        mBound = mContext.bindService(new Intent(mContext, mServiceClass), this, Context.BIND_AUTO_CREATE);
    }

    public void onStop() {
        // Unregister is sent before unbinding, while the service Messenger is still usable.
        if (mService != null)
            sendToService(MessengerAndWorkerMultithreadService.MSG_UNREGISTER_CLIENT);
        // unbindService throws for a connection that is not bound, so a failed bind skips it.
        if (mBound)
            mContext.unbindService(this);
        mBound = false;
        mService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        mService = new Messenger(binder);
        // The handler is wrapped here, so a handler set later through setServiceHandler takes
        // effect only at the next connection.
        mMessenger = new Messenger(mServiceHandler);
        sendToService(MessengerAndWorkerMultithreadService.MSG_REGISTER_CLIENT);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mService = null;
    }

    private void sendToService(int what) {
        Message message = Message.obtain(null, what);
        message.replyTo = mMessenger;
        try {
            mService.send(message);
        } catch (RemoteException e) {
            // Dropping the dead Messenger stops onStop from sending to it.
            mService = null;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setServiceHandler(Handler serviceHandler) {
        mServiceHandler = serviceHandler;
    }
}
