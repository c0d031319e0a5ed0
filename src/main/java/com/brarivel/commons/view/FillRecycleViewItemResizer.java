package com.brarivel.commons.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.lucasr.twowayview.widget.StaggeredGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * The <code>FillRecycleViewItemResizer</code> resizes the item to fill a proportion of the parent
 * container.
 * The proportions to resize are given during the design of the component.
 */
@Deprecated
public class FillRecycleViewItemResizer extends RecycleViewItemResizer {
    /**
     * Fractions of the TwoWayView size. For example, 0.5 of a 1080 px wide view gives 540 px.
     */
    private float widthRatioFilling;
    private float heightRatioFilling;
    /**
     * When true and the layout manager is a staggered grid, the filled size is split across the
     * grid's columns and rows.
     */
    private boolean considerNumberOfColumnsAndRows;

    /**
     * Constructor with the dimensions to resize.
     * @param widthRatioFilling the percentage of width to occupy, a number between 0 and 1
     * @param heightRatioFilling the percentage of height to occupy, a number between 0 and 1
     */
    public FillRecycleViewItemResizer(float widthRatioFilling, float heightRatioFilling,
                                      boolean considerNumberOfColumnsAndRows) {
        this.heightRatioFilling = heightRatioFilling;
        this.widthRatioFilling = widthRatioFilling;
        this.considerNumberOfColumnsAndRows = considerNumberOfColumnsAndRows;
    }

    public FillRecycleViewItemResizer(float widthRatioFilling, float heightRatioFilling) {
        this(widthRatioFilling, heightRatioFilling, false);
    }

    /**
     * Fills the whole view, divided into one cell per column and row.
     */
    public FillRecycleViewItemResizer() {
        this(1,1,true);
    }

    /**
     * This method resizes the given <code>View</code>. If no view is given, the first child of
     * the <code>ViewGroup</code> will be resized.
     * The resizing in this <code>ViewResizer</code> consists in set the dimensions of the
     * <code>View</code> proportional to the dimensions of the parent container. The proportion
     * must be set in the building of this object.
     * @param firstView the view to resize, optional
     * @param viewGroup the parent <code>ViewGroup</code>
     * @param twoWayView the parent <code>TwoWayView</code>
     */
    @Override
    public void resizeItem(View firstView, ViewGroup viewGroup, TwoWayView twoWayView) {
        RecyclerView.LayoutManager layoutManager = twoWayView.getLayoutManager();
        // Falls back to the first child of viewGroup when no view is given.
        firstView = firstView == null ? viewGroup.getChildAt(0) : firstView;
        android.view.ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
        // viewGroup must carry RecyclerView layout params, or this cast fails.
        RecyclerView.LayoutParams recycleViewLayoutParams = (RecyclerView.LayoutParams)
                                                                viewGroup.getLayoutParams();

        layoutParams.width = (int) (twoWayView.getWidth() * widthRatioFilling);
        layoutParams.height = (int) (twoWayView.getHeight() * heightRatioFilling);

        if(layoutManager instanceof StaggeredGridLayoutManager && considerNumberOfColumnsAndRows) {
            // Division happens after truncation. For example, 1080 px at 1.0 over 3 columns gives
            // 360 px per item.
            layoutParams.width /= ((StaggeredGridLayoutManager) layoutManager).getNumColumns();
            layoutParams.height /= ((StaggeredGridLayoutManager) layoutManager).getNumRows();
        }

        // The container gets the same size as the item, so both occupy the same cell.
        recycleViewLayoutParams.height = layoutParams.height;
        recycleViewLayoutParams.width = layoutParams.width;

        firstView.setLayoutParams(layoutParams);
        viewGroup.setLayoutParams(recycleViewLayoutParams);
    }
}
