// Stand-in for lucasr/twowayview's SpannableGridLayoutManager, shaped by this project's
// SpannableTwoDimensionGridLayoutManager: a support GridLayoutManager built from columns and rows.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Children cannot span several rows or columns here, because the support GridLayoutManager lays
 * them out, while twowayview's version reads a row span and a column span from each child's layout
 * params.
 */
public class SpannableGridLayoutManager extends GridLayoutManager implements LayoutManagerWithOrientation {

    private LayoutParameterGenerator mLayoutParameterGenerator;

    /**
     * The orientation comes from android:orientation (vertical by default); the span count is the
     * columns when vertical, the rows when horizontal.
     */
    public SpannableGridLayoutManager(Context context, AttributeSet attrs, int defStyle, int columns, int rows) {
        super(context, spans(context, attrs, defStyle, columns, rows),
                getProperties(context, attrs, defStyle, 0).orientation, false);
        mLayoutParameterGenerator = LayoutParameterStyleGenerator.istantiateLayoutParameter(context, attrs, defStyle);
    }

    private static int spans(Context context, AttributeSet attrs, int defStyle, int columns, int rows) {
        return getProperties(context, attrs, defStyle, 0).orientation == VERTICAL ? columns : rows;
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
