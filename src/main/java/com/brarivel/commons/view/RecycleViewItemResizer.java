package com.brarivel.commons.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.lucasr.twowayview.widget.StaggeredGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * The <code>ViewResizer</code> is a class to resize the view given, it would give flexibility
 * to any <code>RecycleView</code> to easily apply to customization styles to their views. It can be
 * able to change sizes depending of the context.
 */
@Deprecated
public class RecycleViewItemResizer {
    /**
     * Fixed size for the axis that is not derived from the grid. Both default to WRAP_CONTENT.
     */
    private final int heightPixelSize;
    private final int widthPixelSize;


    /**
     * Constructor of a <code>ViewResizer</code>.
     */
    public RecycleViewItemResizer() {this(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );}


    /**
     * Constructor of a <code>ViewResizer</code> with arguments.
     * @param pixelHeight the height to be resized in pixels
     * @param pixelWidth the width to be resized in pixels
     */
    public RecycleViewItemResizer(int pixelHeight, int pixelWidth) {
        // Height comes first in this constructor and width second.
        this.heightPixelSize = pixelHeight;
        this.widthPixelSize = pixelWidth;
    }

    /**
     * This method resizes the given <code>View</code> and its parent <code>ViewGroup</code>.
     * The resizing in this <code>ViewResizer</code> consists in determine the width or height of
     * the <code>View</code> to be resized based on the width or height respectively, of the
     * parent container. The height or width to be resized it is determined following the next
     * algorithm:
     *
     * <code><pre>
     * if (orientationHorizontal)
     * heightToBeApplied = heightParentComponent/numberRows
     * else
     * widthToBeApplied = widthParentComponent/numberColumns
     * </pre></code>
     * @param firstView the view to resize
     * @param viewGroup the parent <code>ViewGroup</code>
     * @param twoWayView the parent <code>TwoWayView</code>
     */
    public void resizeItem(View firstView, ViewGroup viewGroup, TwoWayView twoWayView) {
        // Layout managers other than the staggered grid leave both views unchanged.
        RecyclerView.LayoutManager layoutManager = twoWayView.getLayoutManager();
        boolean orientationHorizontal = twoWayView.getOrientation() == RecyclerView.HORIZONTAL;

        // Only resize with a StaggeredGridLayoutManager
        if(layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                              (StaggeredGridLayoutManager) layoutManager;

            android.view.ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
            // The parent carries the layout manager's own RecyclerView params; only their width
            // and height are set.
            RecyclerView.LayoutParams recycleViewLayoutParams =
                 (RecyclerView.LayoutParams) viewGroup.getLayoutParams();

            // If it is a vertical view
            if (!orientationHorizontal) {
                // Resize the width of the container view
                layoutParams.width = twoWayView.getWidth()/staggeredGridLayoutManager.getNumColumns();
                // Vertical: the width divides the view's width by the columns, e.g. 1080 px over 3
                // columns is 360 px. The height stays at the fixed value.
                layoutParams.height = heightPixelSize;
                recycleViewLayoutParams.height = heightPixelSize;
                recycleViewLayoutParams.width = layoutParams.width;
            }else {
                // If it is a horizontal view, resize the height of the container view
                layoutParams.height = twoWayView.getHeight()/staggeredGridLayoutManager.getNumRows();
                // Horizontal: the height divides the view's height by the rows. The width stays at
                // the fixed value.
                layoutParams.width = widthPixelSize;
                recycleViewLayoutParams.width = widthPixelSize;
                recycleViewLayoutParams.height = layoutParams.height;
            }

            //Apply the changes to the view and its parent
            firstView.setLayoutParams(layoutParams);
            viewGroup.setLayoutParams(recycleViewLayoutParams);
        }
    }
}
