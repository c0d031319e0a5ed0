/*
 * Added to a RecyclerView as a scroll listener, on each idle state it finds the visible child
 * whose leading edge is closest to the padded start and smooth-scrolls by that gap.
 */
package com.brarivel.commons.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * When a scroll stops, scrolls on so that the child nearest to the start edge lines up with it.
 */
public class RecycleViewSnapScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) {
            return;
        }
        boolean horizontal = recyclerView.getLayoutManager().canScrollHorizontally();
        // Children are measured against the inner edge after padding, so a child flush with the
        // padding has offset 0.
        int start = horizontal ? recyclerView.getPaddingLeft() : recyclerView.getPaddingTop();
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int offset = (horizontal ? child.getLeft() : child.getTop()) - start;
            // Keeps the signed offset of smallest size; e.g. children at -30 and 70 px give -30,
            // so the list scrolls back by 30.
            if (Math.abs(offset) < Math.abs(distance)) {
                distance = offset;
            }
        }
        // A positive distance means the nearest child lies past the start, so the list must scroll
        // toward its end.
        int direction = distance > 0 ? 1 : -1;
        // At either end of the list the children cannot line up, so nothing is scrolled there.
        if (distance != 0 && (horizontal ? recyclerView.canScrollHorizontally(direction) : recyclerView.canScrollVertically(direction))) {
            // The smooth scroll ends in idle again; the nearest child then has offset 0, so
            // snapping stops instead of repeating.
            recyclerView.smoothScrollBy(horizontal ? distance : 0, horizontal ? 0 : distance);
        }
    }
}
