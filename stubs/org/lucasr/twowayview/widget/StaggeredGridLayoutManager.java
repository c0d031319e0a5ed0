// Stand-in for lucasr/twowayview's StaggeredGridLayoutManager, written from this project's callers
// (commons/view/*ItemResizer): the support StaggeredGridLayoutManager with column and row counts.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class StaggeredGridLayoutManager extends android.support.v7.widget.StaggeredGridLayoutManager
        implements LayoutManagerWithOrientation {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public StaggeredGridLayoutManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    /**
     * Used by RecyclerView for app:layoutManager; spans and orientation come from app:spanCount
     * and android:orientation.
     */
    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getNumColumns() {
        return getOrientation() == VERTICAL ? getSpanCount() : 1;
    }

    public int getNumRows() {
        return getOrientation() == VERTICAL ? 1 : getSpanCount();
    }
}
