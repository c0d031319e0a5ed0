/*
 * Builds the drawer's list by reflection, marks the row matching the host activity's intent, wires
 * the toolbar's drawer toggle, and on a tap on another row starts that row's activity and finishes
 * the host. onCreateView must run before onActivityCreated and onItemClick, since it creates the
 * adapter they use. The host layout must contain drawer_layout and toolbar_actionbar views.
 */
package com.brarivel.commons.drawer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.commons.R;

import org.lucasr.twowayview.ItemClickSupport;

/**
 * Navigation drawer of the section activities. Its entries come from the app's
 * DrawerDatasourceAdapter subclass named by string/drawer_adapter_class; the entry that started
 * the host activity is shown activated, and a tap on another one opens its screen in place of
 * the current one.
 */
public class DrawerRecycleViewFragment extends Fragment implements ItemClickSupport.OnItemClickListener {
    private DrawerDatasourceAdapter mAdapter;
    private RecyclerView mList;

    public DrawerDatasourceAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The named class needs a public constructor taking a Context; any reflection failure,
            // such as a wrong class name, becomes an IllegalStateException, so creating the
            // fragment fails at once.
            mAdapter = (DrawerDatasourceAdapter) Class.forName(getString(R.string.drawer_adapter_class))
                    .getConstructor(Context.class).newInstance(getActivity());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Set before the adapter is attached to the list; -1 when no row matches, and then a tap
        // on any row opens it.
        mAdapter.mActivatedRow = findActivatedRow(getActivity().getIntent());
        mList = new RecyclerView(getActivity());
        mList.setBackgroundColor(Color.WHITE);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(mAdapter);
        ItemClickSupport.addTo(mList).setOnItemClickListener(this);
        return mList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the activity's views, hence this runs in onActivityCreated rather than
        // onCreateView; syncState then sets the toggle icon to the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), getDrawerLayout(),
                (Toolbar) getActivity().findViewById(R.id.toolbar_actionbar), R.string.drawer_open, R.string.drawer_close);
        getDrawerLayout().addDrawerListener(toggle);
        toggle.syncState();
    }

    private DrawerLayout getDrawerLayout() {
        return (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
    }

    public void setDrawerLockMode(int lockMode) {
        getDrawerLayout().setDrawerLockMode(lockMode);
    }

    /**
     * Row whose intent has the same target and display path as the host's, -1 for none.
     */
    private int findActivatedRow(Intent current) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            Intent intent = mAdapter.getItem(i).getIntent();
            // filterEquals compares action, data, type, class, package and categories but not
            // extras, so the "command" extra is compared on its own; e.g. two rows for the same
            // activity that differ only in command match only the one carrying the host's command.
            if (intent.filterEquals(current) && TextUtils.equals(intent.getStringExtra("command"), current.getStringExtra("command")))
                return i;
        }
        return -1;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        getDrawerLayout().closeDrawers();
        // Tapping the active row only closes the drawer; any other row replaces the host activity,
        // so drawer jumps do not pile up on the back stack.
        if (position != mAdapter.mActivatedRow) {
            startActivity(mAdapter.getItem(position).getIntent());
            getActivity().finish();
        }
    }
}
