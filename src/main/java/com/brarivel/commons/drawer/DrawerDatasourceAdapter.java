/*
 * Binds MenuItem rows into menu_item_row views for a drawer list, hiding the icon when an item has
 * no drawable and marking the row whose position equals mActivatedRow as activated.
 */
package com.brarivel.commons.drawer;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.brarivel.commons.R;
import com.brarivel.commons.widget.ListRecyclerViewAdapter;

public abstract class DrawerDatasourceAdapter extends ListRecyclerViewAdapter<MenuItem, MenuItemViewHolder> {

    protected int mActivatedRow;

    public DrawerDatasourceAdapter(Context context) {
        super(context, R.layout.menu_item_row, null, MenuItemViewHolder.class);
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        MenuItem item = getItem(position);
        // Item names are parsed as HTML, so markup in a name is rendered.
        holder.getTitleTextView().setText(Html.fromHtml(item.getName()));
        if (item.getDrawable() == 0) {
            holder.getImageView().setVisibility(View.GONE);
        } else {
            holder.getImageView().setVisibility(View.VISIBLE);
            holder.getImageView().setImageResource(item.getDrawable());
        }

        // Only the matching position is activated; subclasses update mActivatedRow to move the
        // highlight.
        holder.itemView.setActivated(position == mActivatedRow);
    }
}
