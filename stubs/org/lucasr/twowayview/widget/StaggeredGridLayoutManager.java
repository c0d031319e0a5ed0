// Stand-in for lucasr/twowayview's StaggeredGridLayoutManager, written from this project's callers
// (commons/view/*ItemResizer): the support StaggeredGridLayoutManager with column and row counts.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The support library lays out this grid, so an item can take one span or the full width, while
 * twowayview's version lets an item span any number of lanes.
 */
public class StaggeredGridLayoutManager extends android.support.v7.widget.StaggeredGridLayoutManager
        implements LayoutManagerWithOrientation {

    private LayoutParameterGenerator mLayoutParameterGenerator;

    /**
     * Spans and orientation come from app:spanCount and android:orientation.
     */
    public StaggeredGridLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        mLayoutParameterGenerator = LayoutParameterStyleGenerator.istantiateLayoutParameter(context, attrs, 0);
    }

    public int getNumColumns() {
        return getOrientation() == VERTICAL ? getSpanCount() : 1;
    }

    public int getNumRows() {
        return getOrientation() == VERTICAL ? 1 : getSpanCount();
    }

    /**
     * A generator named by twowayview_layoutParameterGenerator adjusts the children's params.
     */
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(c, attrs);
        return mLayoutParameterGenerator == null ? params
                : mLayoutParameterGenerator.generateLayoutParams(c, attrs, this, params);
    }
}
