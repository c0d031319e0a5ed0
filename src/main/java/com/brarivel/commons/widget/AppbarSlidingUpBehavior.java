/*
 * Extends the AppBarLayout behavior to also follow any sibling whose behavior is a
 * ScrollingExpandBehavior. As that sibling's top margin moves above the app bar's bottom edge, the
 * bar is pushed up. As the margin moves back down, the bar slides down again, with its offset
 * capped at 0.
 */
package com.brarivel.commons.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class AppbarSlidingUpBehavior extends AppBarLayout.Behavior {

    public AppbarSlidingUpBehavior() {}

    public AppbarSlidingUpBehavior(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        return ((CoordinatorLayout.LayoutParams)dependency.getLayoutParams()).getBehavior() instanceof ScrollingExpandBehavior ||
                super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        CoordinatorLayout.LayoutParams dependencyLayoutParams = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        CoordinatorLayout.Behavior dependencyBehavior = dependencyLayoutParams.getBehavior();
        // Only adjusts when the app bar can scroll at all.
        if(dependencyBehavior instanceof ScrollingExpandBehavior && child.getTotalScrollRange()>0) {
            // appbarHeight is the bar's current bottom edge, as the offset is zero or negative.
            int appbarHeight = child.getMeasuredHeight() + getTopAndBottomOffset(),
                bottomSheetMargin = dependencyLayoutParams.topMargin;
            if(bottomSheetMargin<appbarHeight) {
                // Example: height 200, offset 0, margin 150 gives offset -50, so the bottom edge
                // meets the margin at 150.
                setTopAndBottomOffset(getTopAndBottomOffset() + (bottomSheetMargin - appbarHeight));
            }else if(getTopAndBottomOffset()<0) {
                // Example: offset -50 and margin 180 give min(0, -50+30) = -20; margin 300 gives
                // min(0, 100) = 0.
                setTopAndBottomOffset( Math.min(0, getTopAndBottomOffset() + (bottomSheetMargin - appbarHeight)));
            }
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
