/*
 * Base for platform fragments that show data from an OrchardServiceDataConnection. The connection
 * is created lazily on first use and then reused, and each lifecycle callback is forwarded to it
 * after super. Subclasses implement the DataListener callbacks, and the default loader factory
 * returns null.
 */
package com.brarivel.oglmapper.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.util.AttributeSet;

import com.brarivel.oglmapper.content.OrchardServiceDataConnection;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Framework twin of {@link com.brarivel.oglmapper.app.support.OrchardDataFragment}: forwards its
 * lifecycle to a single data connection and receives its data callbacks.
 */
public abstract class OrchardDataFragment extends Fragment implements OrchardServiceDataConnection.DataListener {
    /**
     * One connection per fragment instance, created by the first getOrchardConnection call.
     */
    private OrchardServiceDataConnection mOrchardConnection;

    /**
     * The context matters only on the first call; later calls ignore it and return the existing
     * connection.
     */
    public OrchardServiceDataConnection getOrchardConnection(Context activity) {
        if (mOrchardConnection != null) {
            return mOrchardConnection;
        }
        // The application context must be an OrchardApplication; the fragment is passed both as
        // owner and as listener.
        mOrchardConnection = new OrchardServiceDataConnection(this, activity, ((OrchardApplication) activity.getApplicationContext()).getDaoSession(), this);
        return mOrchardConnection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connection receives the fragment arguments together with the saved state.
        getOrchardConnection(getActivity()).onCreate(savedInstanceState, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        getOrchardConnection(getActivity()).onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getOrchardConnection(getActivity()).onStop();
    }

    @Override
    public void onInflate(Context activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // onInflate can run before onCreate, so the connection may be created here from the
        // inflating context.
        getOrchardConnection(activity).onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    @Deprecated
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        getOrchardConnection(activity).onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getOrchardConnection(getActivity()).onActivityCreated(savedInstanceState);
    }

    @Override
    public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition where, AbstractDao dao, Bundle extraBundle) {
        // Returns null; subclasses override this to supply their own loader.
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mOrchardConnection.onSaveInstanceState(outState);
    }
}
