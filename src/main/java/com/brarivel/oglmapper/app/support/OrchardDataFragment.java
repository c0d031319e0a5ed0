/*
 * Base fragment that owns one OrchardServiceDataConnection, created on the first
 * getOrchardConnection call, and forwards its lifecycle events (inflate, create, activity created,
 * start, stop, save state) to it. The fragment is also the connection's data listener, so
 * subclasses receive load callbacks and supply the loader. It also keeps the host as a close
 * listener when the host implements DetailFragmentCloseInterface.
 */
package com.brarivel.oglmapper.app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.util.AttributeSet;

import com.brarivel.oglmapper.app.DetailFragmentCloseInterface;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.support.OrchardServiceDataConnection;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

public abstract class OrchardDataFragment extends Fragment implements OrchardServiceDataConnection.DataListener{
	private OrchardServiceDataConnection mOrchardConnection;

    private DetailFragmentCloseInterface mCloseListener;

    public Class getDataClass(){
		return mOrchardConnection.getDataClass();
	}

	/**
	 * The connection is built once; later calls ignore the context argument. The context's
	 * application context must be an OrchardApplication, which supplies the DAO session.
	 */
	public OrchardServiceDataConnection getOrchardConnection(Context activity){
		if (mOrchardConnection!=null){
			return mOrchardConnection;
		}
		mOrchardConnection=new OrchardServiceDataConnection(this,activity,((OrchardApplication)activity.getApplicationContext()).getDaoSession(),this);
		return mOrchardConnection;
	}

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The close listener is optional: a host that doesn't implement the interface leaves it
        // null.
        try{
            mCloseListener=(DetailFragmentCloseInterface)activity;
        }catch (ClassCastException e){
        }
    }

    @Override
    @Deprecated
     public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCloseListener = (DetailFragmentCloseInterface) activity;
        } catch (ClassCastException e) {
        }
     }

    @Override
    public void onDetach() {
        super.onDetach();
        mCloseListener=null;
    }



    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getOrchardConnection(getActivity()).onCreate(savedInstanceState,getArguments());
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
		return null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the field directly; onCreate has already created the connection by the time state
		// is saved.
		mOrchardConnection.onSaveInstanceState(outState);
	}

    public DetailFragmentCloseInterface getCloseListener() {
        return mCloseListener;
    }
}
