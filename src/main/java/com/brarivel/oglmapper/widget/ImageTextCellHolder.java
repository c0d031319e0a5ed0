/*
 * Grid cell holder that finds its title and image views once at creation. Binding a recycled cell
 * then only sets the text and image on the kept references.
 */
package com.brarivel.oglmapper.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.oglmapper.R;

/**
 * Holder of a grid cell with a title (cellTitleTextView) and an image (cellImageView).
 */
public class ImageTextCellHolder extends RecyclerView.ViewHolder {
    private TextView mTitleTextView;
    private ImageView mImageView;

    public ImageTextCellHolder(View itemView) {
        super(itemView);
        // Both ids must exist in the cell layout; otherwise the matching getter returns null.
        mTitleTextView = (TextView) itemView.findViewById(R.id.cellTitleTextView);
        mImageView = (ImageView) itemView.findViewById(R.id.cellImageView);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
