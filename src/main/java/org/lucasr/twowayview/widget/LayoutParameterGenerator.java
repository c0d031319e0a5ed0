package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 *
 * LayoutParameter generator is used to extend layout manager functionality without breaking existing methods
 */
public interface LayoutParameterGenerator {
    /**
     * Must not return null. It receives the params the layout manager has already built, so it can
     * adjust or replace them.
     */
    @NonNull
    RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs, RecyclerView.LayoutManager lm, RecyclerView.LayoutParams currentParams);
}
