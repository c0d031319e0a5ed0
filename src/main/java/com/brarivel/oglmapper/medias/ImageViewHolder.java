/*
 * RecyclerView holder that finds its ImageView once, by an id the caller passes, so binding a
 * recycled cell reuses that view instead of searching the layout again.
 */
package com.brarivel.oglmapper.medias;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Holds the image view of one media cell.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    private ImageView mImageView;

    public ImageViewHolder(View itemView, TwoWayView parent, int imageViewId) {
        super(itemView);
        mImageView = (ImageView) itemView.findViewById(imageViewId);
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
