/*
 * Keeps the title and icon views of one drawer row, looked up once when the holder is made, so
 * rebinding a recycled row needs no findViewById.
 */
package com.brarivel.commons.drawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.commons.R;

/**
 * Holder of a menu_item_row: title and optional icon.
 */
public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    private TextView mTitleTextView;
    private ImageView mImageView;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
        // Either view is null if the inflated layout lacks that id.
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
