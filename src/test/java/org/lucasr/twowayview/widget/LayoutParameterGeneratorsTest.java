/*
 * Checks the layout-parameter generators of two TwoWayView layout managers. One is a
 * StaggeredGridLayoutManager told through XML attributes to use FillRecycleViewLayoutParams at 75
 * percent. The other is a SpannableTwoDimensionGridLayoutManager with a span proportion of 150.
 * Each manager is first laid out in an empty TwoWayView of fixed size, because the sizes it
 * generates derive from that size. generateLayoutParams is then fed wrap_content cell attributes.
 */
package org.lucasr.twowayview.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.commons.widget.FillRecycleViewLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutParameterGeneratorsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Both dimensions are wrap_content, so any pixel size in the generated params comes from the
     * generator.
     */
    private final AttributeSet mCellAttrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.layout_width, "wrap_content")
            .addAttribute(android.R.attr.layout_height, "wrap_content").build();

    /** Lays out an empty TwoWayView of the given size so the layout manager knows it. */
    private void layOut(RecyclerView.LayoutManager layoutManager, int width, int height) {
        TwoWayView view = new TwoWayView(mContext);
        view.setLayoutManager(layoutManager);
        // An adapter with no items: only the view's own measured size matters, not any children.
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(mContext)) {};
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 0;
            }
        });
        // EXACTLY specs make the measured size exactly width by height, whatever the content.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void styledGeneratorFillsThePercentageAlongTheOrientation() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(mContext,
                Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.orientation, "horizontal")
                        .addAttribute(R.attr.twowayview_layoutParameterGenerator, FillRecycleViewLayoutParams.class.getName())
                        .addAttribute(R.attr.fillPercentage, "75").build());
        layOut(layoutManager, 800, 400);
        RecyclerView.LayoutParams params = layoutManager.generateLayoutParams(mContext, mCellAttrs);
        // The orientation is horizontal, so the fill applies to width: 75 % of the 800 px width is
        // 600, and the 400 px height is not used.
        assertEquals(600, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
    }

    @Test
    public void twoDimensionGridScalesTheCrossAxisFromOneSpan() {
        SpannableTwoDimensionGridLayoutManager layoutManager = new SpannableTwoDimensionGridLayoutManager(mContext,
                Robolectric.buildAttributeSet().addAttribute(R.attr.twowayview_spanProportion, "150").build());
        layOut(layoutManager, 900, 1200);
        // The height follows from one span's width, not from the 1200 px view height.
        RecyclerView.LayoutParams params = layoutManager.generateLayoutParams(mContext, mCellAttrs);
        // 900 px over 3 columns is 300 px a span, times 1.5.
        assertEquals(450, params.height);
    }
}
