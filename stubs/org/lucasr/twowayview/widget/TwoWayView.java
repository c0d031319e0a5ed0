// Stand-in for lucasr/twowayview's TwoWayView, written from this project's callers: a RecyclerView
// with an int orientation and the first completely visible position.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TwoWayView extends RecyclerView {

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * twowayview's constructor instead creates the layout manager named by its
     * twowayview_layoutManager attribute.
     */
    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        // RecyclerView itself reads app:layoutManager, app:spanCount and android:orientation.
        super(context, attrs, defStyle);
    }

    /**
     * @return 0 for horizontal, 1 for vertical.
     */
    public int getOrientation() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LayoutManagerWithOrientation)
            return ((LayoutManagerWithOrientation) lm).getOrientation();
        if (lm instanceof LinearLayoutManager)
            return ((LinearLayoutManager) lm).getOrientation();
        return VERTICAL;
    }

    /**
     * @return the lowest adapter position among children lying wholly inside the padded view, or
     * NO_POSITION.
     */
    public int getFirstCompletelyVisibleItemPosition() {
        LayoutManager lm = getLayoutManager();
        int first = NO_POSITION;
        for (int i = 0; lm != null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean inside = lm.getDecoratedLeft(child) >= getPaddingLeft()
                    && lm.getDecoratedTop(child) >= getPaddingTop()
                    && lm.getDecoratedRight(child) <= getWidth() - getPaddingRight()
                    && lm.getDecoratedBottom(child) <= getHeight() - getPaddingBottom();
            int position = getChildAdapterPosition(child);
            if (inside && position != NO_POSITION && (first == NO_POSITION || position < first))
                first = position;
        }
        return first;
    }
}
