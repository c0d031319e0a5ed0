/*
 * Scroll listener that pairs a paged data connection with its adapter. It reads the page, page
 * size and loading state from the connection. When every rule passes, it increments the page and
 * starts the service load.
 */
package com.brarivel.oglmapper.view;

import android.support.v7.widget.RecyclerView;

import com.brarivel.commons.widget.ListRecyclerViewAdapter;
import com.brarivel.oglmapper.content.BaseOrchardServiceDataConnection;

/**
 * Asks the connection for the next page when the list shows one of its last items, the pages
 * loaded so far are full (a shorter page is the last one) and no load is running. A request that
 * brought nothing new is not repeated for the same request and item count.
 */
public class ListViewPagerSupport extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 2;

    private BaseOrchardServiceDataConnection mConnection;
    private ListRecyclerViewAdapter mAdapter;
    private String mLastRequest;

    public ListViewPagerSupport(BaseOrchardServiceDataConnection connection, ListRecyclerViewAdapter adapter) {
        mConnection = connection;
        mAdapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = mAdapter.getItemCount();
        int pageSize = mConnection.getPageSize();
        // The loaded pages are full only when the count reaches page times page size. For example,
        // page 2 with 20 per page needs 40 items; 35 items means the last page came back short, so
        // nothing more is requested.
        if (recyclerView.getChildCount() == 0 || pageSize <= 0 || mConnection.isLoadingData()
                || count < mConnection.getPage() * pageSize)
            return;
        int lastVisible = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // The key is the cache name plus the item count, so scrolling again with the same count
        // sends no second request.
        String request = mConnection.getCacheName() + "#" + count;
        // With the threshold of 2 and 40 items, loading starts once position 38 is visible.
        if (lastVisible >= count - VISIBLE_THRESHOLD && !request.equals(mLastRequest)) {
            mLastRequest = request;
            mConnection.setPage(mConnection.getPage() + 1);
            mConnection.startServiceLoading();
        }
    }
}
