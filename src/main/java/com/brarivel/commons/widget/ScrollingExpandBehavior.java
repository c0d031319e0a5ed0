/*
 * Makes a CoordinatorLayout child act as a bottom sheet anchored to the parent's bottom edge,
 * whose top margin and height change together between the child's minimum height and the bottom of
 * an AppBarLayout. Touches inside the child are intercepted: vertical drags resize it while its
 * inner TwoWayView cannot scroll further, and releasing snaps it to closed, partial or full height
 * with an animation. Layout callbacks, the app bar offset listener and touch handling share
 * mMinTopOffset and mMaxTopOffset, and mMaxTopOffset is set on the first measured layout.
 */
package com.brarivel.commons.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.IntDef;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.lucasr.twowayview.widget.TwoWayView;

public class ScrollingExpandBehavior extends CoordinatorLayout.Behavior<View> implements ViewTreeObserver.OnGlobalLayoutListener, AppBarLayout.OnOffsetChangedListener {

    public static final int SLINDING_POSITION_EXPAND_ALL = 1;
    public static final int SLINDING_POSITION_CLOSE = 2;
    public static final int SLINDING_POSITION_PARTIAL_COLLPASE = 3;
    int mAbosluteMinOffset;
    /**
     * Smallest allowed top margin, equal to the app bar's bottom edge; the child is fully expanded
     * when its top margin reaches it.
     */
    int mMinTopOffset;
    /**
     * Top margin of the collapsed child, parent height minus the child's minimum height; 0 means
     * not yet computed, which onGlobalLayout and onDependentViewChanged both test.
     */
    int mMaxTopOffset;
    private View mChildView;
    private CoordinatorLayout mCoordinator;
    private float mPrevMotionY;
    /**
     * True when the latest drag grew the child; it shifts the snap thresholds on release.
     */
    private boolean lastScrollAugmentedHeight;
    private AppBarLayout mAppBarLayout;

    public ScrollingExpandBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The first call for a parent registers the global layout listener and stores the parent
        // and child that the listener and animations use.
        if (mCoordinator != parent) {
            parent.getViewTreeObserver().addOnGlobalLayoutListener(this);
            mCoordinator = parent;
            mChildView = child;
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // Only the first AppBarLayout seen is kept; with an AppbarSlidingUpBehavior, its offset
        // changes update mMinTopOffset through onOffsetChanged.
        if (dependency instanceof AppBarLayout) {
            if (mAppBarLayout == null) {
                mAppBarLayout = (AppBarLayout) dependency;
                if (behavior instanceof AppbarSlidingUpBehavior) {
                    mAppBarLayout.addOnOffsetChangedListener(this);
                }
            }
        }
        // A dependency is declared only for an app bar without AppbarSlidingUpBehavior.
        return dependency instanceof AppBarLayout
                && !(behavior instanceof AppbarSlidingUpBehavior);
    }

    public boolean isLayoutExpandedToMaximum() {
        return ((CoordinatorLayout.LayoutParams) mChildView.getLayoutParams()).topMargin == mMinTopOffset;
    }

    /**
    * Depending on the positional shift of the {@link AppBarLayout}, modifications are made to the
    * top margin and height of the child view.
    *
    * @param parent     the CoordinatorLayout parent of the dependent View.
    * @param child      the child view of the CoordinatorLayout this Behavior is associated with.
    * @param dependency the dependent View that changed.
    * @return true if the Behavior changed the child view's size or position, false otherwise.
    */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean changedSize = false;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            int topAndBottomOffset = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
            // Bottom edge of the app bar in parent coordinates: measured height plus its current
            // offset.
            int dependencyTopAbsolute = dependency.getMeasuredHeight() + topAndBottomOffset;
            CoordinatorLayout.LayoutParams viewParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Collapses the child if onGlobalLayout has not yet done so, e.g. parent 1000 and
            // minimum 200 give top margin 800 and height 200.
            if (mMaxTopOffset == 0) {
                mMaxTopOffset = parent.getMeasuredHeight() - child.getMinimumHeight();
                viewParams.topMargin = mMaxTopOffset;
                viewParams.height = child.getMinimumHeight();
                changedSize = true;
            }
            // When the app bar's bottom moves above the stored minimum, the child is pinned to it
            // and stretched to the parent bottom; otherwise only the minimum is updated.
            if (mMinTopOffset > dependencyTopAbsolute) {
                mMinTopOffset = dependencyTopAbsolute;
                viewParams.topMargin = dependencyTopAbsolute;
                viewParams.height = parent.getMeasuredHeight() - mMinTopOffset;
                changedSize = true;
            } else {
                mMinTopOffset = dependencyTopAbsolute;
            }
            if (changedSize) {
                child.setLayoutParams(viewParams);
            }
        }
        return changedSize;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // Inside the child, the same logic as onTouchEvent decides whether to take the gesture.
        boolean under = isViewUnder(parent, child, (int) ev.getX(), (int) ev.getY());
        if (under) {
            return needToHandleMotion(parent, child, ev);
        } else {
            return super.onInterceptTouchEvent(parent, child, ev);
        }
    }

    private boolean needtoMoveViewInsteadOfScrolling(View child, int dy) {
        CoordinatorLayout.LayoutParams params;
        params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        TwoWayView twv = (TwoWayView) child.findViewById(android.R.id.list);
        int firstVisible = twv.getFirstCompletelyVisibleItemPosition();
        // An upward drag (dy > 0) moves the view until it reaches the app bar; a downward drag
        // moves it only while the list's first completely visible position is 0 or less. The child
        // must contain a TwoWayView with id android.R.id.list.
        boolean toTopAndNoMoreScroll = dy > 0 && params.topMargin > mMinTopOffset;
        boolean toBottomAndNoMoreScroll = dy < 0 && firstVisible <= 0;
        return toTopAndNoMoreScroll || toBottomAndNoMoreScroll;
    }

    private boolean needToHandleMotion(CoordinatorLayout parent, View child, MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        float y = ev.getY();
        boolean under = isViewUnder(parent, child, (int) ev.getX(), (int) ev.getY());
        if (under) {
            // The previous y is updated before acting, so each move uses only the step since the
            // last event.
            int dy = (int) (mPrevMotionY - y);
            //how much we should consume (positive is up)
            mPrevMotionY = y;
            // Only a move that resizes the view returns true, claiming the gesture from the inner
            // list.
            if (action == MotionEvent.ACTION_MOVE) {
                boolean movingView = needtoMoveViewInsteadOfScrolling(child, dy);
                if (movingView) {
                    scroll(parent, child, dy);
                    return true;
                }
            } else if (action == MotionEvent.ACTION_DOWN) {
                mPrevMotionY = ev.getY();
            } else if (action == MotionEvent.ACTION_UP) {
                animateToCoherentHeight(parent, child);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return needToHandleMotion(parent, child, ev);
    }

    private void animateToCoherentHeight(CoordinatorLayout parent, View scrollView) {
        CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) scrollView.getLayoutParams());
        // Full height runs from the app bar bottom to the parent bottom; a child already at full
        // or minimum height is left alone.
        int maxHeight = parent.getMeasuredHeight() - mMinTopOffset;
        boolean requiredPosition = params.height == maxHeight ||
                params.height == scrollView.getMinimumHeight();
        if (!requiredPosition) {
            // snap to closed, fully expanded or partially collapsed depending on the current
            // height fraction and the direction of the last scroll
            int heightVariance = maxHeight - scrollView.getMinimumHeight();
            // E.g. maxHeight 800, minimum 200 and height 440 give 240 / 600 = 0.4: after a
            // shrinking drag that closes (below 0.45); after a growing drag it goes partial
            // (between 0.07 and 0.65).
            float heightPercentage = (float) (params.height - scrollView.getMinimumHeight()) / (float) heightVariance;
            @SlidingPosition int position;
            if (heightPercentage < 0.07 || !lastScrollAugmentedHeight && heightPercentage < 0.45) {
                position = SLINDING_POSITION_CLOSE;
            } else if (heightPercentage > 0.65 && lastScrollAugmentedHeight ||
                    heightPercentage > 0.9 && !lastScrollAugmentedHeight) {
                position = SLINDING_POSITION_EXPAND_ALL;
            } else {
                position = SLINDING_POSITION_PARTIAL_COLLPASE;
            }
            animateSlidingToPosition(position);
        }
    }

    private boolean isViewUnder(CoordinatorLayout parent, View view, int x, int y) {
        if (view != null) {
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            int[] parentLocation = new int[2];
            parent.getLocationOnScreen(parentLocation);
            // x and y are parent-relative, so both rectangles are compared in screen coordinates,
            // right and bottom edges excluded.
            int screenX = parentLocation[0] + x;
            int screenY = parentLocation[1] + y;
            return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth() &&
                    screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
        }
        return false;
    }

    private int scroll(CoordinatorLayout coordinatorLayout, View scrollView, int dy) {
        int toConsume = 0;
        // Shrinking applies only while the child itself is not scrolled; growing always applies.
        if ((dy < 0 && scrollView.getScrollY() == 0) || dy > 0) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
            // The top margin is clamped between the app bar bottom and the collapsed position, and
            // the height changes by the same amount so the bottom edge stays fixed; e.g. top 800,
            // dy 50 and minimum 100 give top 750 and height +50.
            int newTopMaring = Math.min(Math.max(mMinTopOffset, params.topMargin - dy), mMaxTopOffset);
            toConsume = params.topMargin - newTopMaring;
            params.topMargin = newTopMaring;
            params.height += toConsume;
            // A clamped step of zero counts as not growing.
            lastScrollAugmentedHeight = toConsume > 0;
            scrollView.setLayoutParams(params);
            coordinatorLayout.dispatchDependentViewsChanged(scrollView);
        }
        return toConsume;
    }

    @Override
    public void onGlobalLayout() {
        // Waits for a measured parent, then unregisters itself so the initial collapse runs once.
        if (mCoordinator.getMeasuredHeight() > 0) {
            mCoordinator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (mMaxTopOffset == 0) {
                mMaxTopOffset = mCoordinator.getMeasuredHeight() - mChildView.getMinimumHeight();
                CoordinatorLayout.LayoutParams viewParams = (CoordinatorLayout.LayoutParams) mChildView.getLayoutParams();
                viewParams.topMargin = mMaxTopOffset;
                viewParams.height = mChildView.getMinimumHeight();
                mChildView.setLayoutParams(viewParams);
                mCoordinator.dispatchDependentViewsChanged(mChildView);
            }
        }
    }

    public void animateSlidingToPosition(@SlidingPosition int position) {
        // The partial position is 70% of full height rounded up, e.g. 800 gives 560; a value
        // outside the three constants leaves the target at 0.
        int maxHeight = mCoordinator.getMeasuredHeight() - mMinTopOffset;
        int height = 0;
        final View scrollView = mChildView;
        switch (position) {
            case SLINDING_POSITION_EXPAND_ALL:
                height = maxHeight;
                break;
            case SLINDING_POSITION_CLOSE:
                height = scrollView.getMinimumHeight();
                break;
            case SLINDING_POSITION_PARTIAL_COLLPASE:
                height = (int) Math.ceil(maxHeight * 0.7);
                break;
        }
        // Animates from the current height over 300 ms; each frame sets the top margin to parent
        // height minus height, keeping the child on the parent bottom.
        ValueAnimator animation = ValueAnimator.ofInt(scrollView.getHeight(), height)
                .setDuration(300);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                layoutParams.topMargin = mCoordinator.getMeasuredHeight() - layoutParams.height;
                scrollView.setLayoutParams(layoutParams);
                mCoordinator.dispatchDependentViewsChanged(scrollView);
            }
        });
        animation.start();
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The minimum becomes the fully collapsed app bar's bottom, measured height minus total
        // scroll range, regardless of verticalOffset.
        mMinTopOffset = appBarLayout.getMeasuredHeight() - appBarLayout.getTotalScrollRange();
        mAbosluteMinOffset = mMinTopOffset;
    }

    @IntDef({SLINDING_POSITION_EXPAND_ALL, SLINDING_POSITION_CLOSE, SLINDING_POSITION_PARTIAL_COLLPASE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlidingPosition {

    }
}
