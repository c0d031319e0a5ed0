/*
 * Generates RecyclerView layout params for the twowayview library. It reads a fill percentage
 * once, from the styled attributes at construction. Each generated item is then sized along the
 * scroll axis to that fraction of the layout manager's size.
 */
package com.brarivel.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brarivel.commons.R;

import org.lucasr.twowayview.widget.LayoutManagerWithOrientation;
import org.lucasr.twowayview.widget.LayoutParameterGenerator;

public class FillRecycleViewLayoutParams implements LayoutParameterGenerator {
    private final float fillPercentage;

    public FillRecycleViewLayoutParams(Context context, AttributeSet attributeSet, int defStyle) {
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.fillRecycleView,
                                                          defStyle, 0);

        // The attribute is an integer percentage, default 100; 75 becomes 0.75.
        fillPercentage = attrs.getInt(R.styleable.fillRecycleView_fillPercentage, 100)/100.0f;

        // The value is already copied into the field, so the TypedArray can be released.
        attrs.recycle();
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams (Context context, AttributeSet attrs,
               RecyclerView.LayoutManager recyclerViewLayoutManager,
                                RecyclerView.LayoutParams recyclerViewLayoutParams) {
        // The manager must implement LayoutManagerWithOrientation or the cast throws. Only the
        // scroll-axis dimension changes; for example, width 1080 at 0.75 gives 810, truncated.
        if(((LayoutManagerWithOrientation) recyclerViewLayoutManager).getOrientation()==RecyclerView.HORIZONTAL)
            recyclerViewLayoutParams.width = (int) (recyclerViewLayoutManager.getWidth()*fillPercentage);
        else recyclerViewLayoutParams.height = (int)
                                    (recyclerViewLayoutManager.getHeight()*fillPercentage);

        // Returns the same params object it was given, mutated.
        return recyclerViewLayoutParams;
    }
}
