/*
 * A spannable grid that sets each new cell's size along the scroll direction from one span's share
 * of the space across it. That share is scaled by a styled proportion.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpannableTwoDimensionGridLayoutManager extends SpannableGridLayoutManager {
    private float mSpanProportion;

    private int mSingleSpanSize;

    public SpannableTwoDimensionGridLayoutManager(Context context) {
        this(context, null);
    }

    public SpannableTwoDimensionGridLayoutManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpannableTwoDimensionGridLayoutManager(Context context, AttributeSet attrs, int defStyle) {
    	// Without explicit counts the grid uses 3 columns and 3 rows.
    	this(context, attrs, defStyle, 3, 3);
	}

	public SpannableTwoDimensionGridLayoutManager(Context context, AttributeSet attrs, int defStyle, int columns, int rows) {
        super (context, attrs, defStyle, columns, rows);
    	
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.twowayview_GridLayoutManager, defStyle, 0);

        // The attribute is a whole percentage and defaults to 100; it is stored as a fraction, so
        // 150 becomes 1.5.
        mSpanProportion = a.getInt(
                R.styleable.twowayview_GridLayoutManager_twowayview_spanProportion, 100) / 100f;

        a.recycle();
    }
    
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        android.support.v7.widget.GridLayoutManager.LayoutParams params = (android.support.v7.widget.GridLayoutManager.LayoutParams)super.generateLayoutParams(c, attrs);

        // The span is measured on every call, so cells made after the
        // list's size changed get the new size.
        int lenght = (getOrientation() == VERTICAL) ? getWidth() - getPaddingRight() - getPaddingLeft() :
                getHeight() - getPaddingBottom() - getPaddingTop();

        // Integer division drops the remainder. For example, a width of 1000 with 20 padding on
        // each side and 3 spans gives 960 / 3 = 320, and a proportion of 1.5 then gives a cell
        // height of 480.
        mSingleSpanSize = lenght / getSpanCount();

        if (getOrientation() == VERTICAL) {

            params.height = (int) (mSingleSpanSize * mSpanProportion);

        } else {
            // In horizontal orientation the same rule sets the width from the height instead.
            params.width = (int) (mSingleSpanSize * mSpanProportion);
        }
        return params;
    }

}
