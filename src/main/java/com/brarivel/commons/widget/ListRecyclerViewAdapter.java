package com.brarivel.commons.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.dao.query.LazyList;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * A RecyclerViewAdapter to have a list of objects and be able to manage them easier. If the list
 * is a <code>LazyList</code>, it is closed when the list is swapped.
 *
 * @param <ObjectClass> the class to be used in the adapter
 * @param <ViewHolderClass> the view holder used in the adapter
 */
public abstract class ListRecyclerViewAdapter<ObjectClass, ViewHolderClass extends RecyclerView.ViewHolder>
                                                          extends RecyclerView.Adapter<ViewHolderClass> {

    private Context mContext;
    private int mLayoutResource;
    private List<ObjectClass> items;
    /**
     * The view holder class needs a public constructor taking a single View. Otherwise this stays
     * null and onCreateViewHolder throws.
     */
    private Constructor<ViewHolderClass> viewHolderClassConstructor;

    public ListRecyclerViewAdapter(Context context, int layout, List<ObjectClass> items,
                                       Class<ViewHolderClass> viewHolderClass) {
        super();
        mContext = context;
        mLayoutResource = layout;
        this.items = items;

        try {
            viewHolderClassConstructor = viewHolderClass.getConstructor(View.class);
        } catch (NoSuchMethodException e) { }
    }

    /**
     * Swap the list used in the adapter. If the previous list is a <code>LazyList</code>, this
     * method is going to close it.
     *
     * @param items the list of elements to be in the adapter
     * @param notifyDatasetchanged if we want to notify that the data set has changed
     */
    @SuppressWarnings("unchecked")
    public void swapList(List<ObjectClass> items, boolean notifyDatasetchanged) {
        // Passing the same list does nothing, so changes made inside the current list are not
        // notified here.
        if(this.items!=items) {
            int previousItemsListSize = 0;
            if(this.items!=null){
                //If the list is a LazyList then close the previous list
                previousItemsListSize = this.items.size();
                // The size is read before the old LazyList is closed. Callers must not use that
                // list after swapping.
                if(this.items instanceof LazyList) ((LazyList)this.items).close();
            }
            this.items = items;
            int newItemsListSize = 0;
            if(items!=null) {
                newItemsListSize = this.items.size();
            }
            // Notifications compare sizes only. For example, 5 old and 3 new items mark 0 to 2
            // changed and remove 2 items from 3.
            if(notifyDatasetchanged && (newItemsListSize!=0 || previousItemsListSize != 0)) {
                if(previousItemsListSize > newItemsListSize) {
                    notifyItemRangeChanged(0, newItemsListSize);
                    notifyItemRangeRemoved(newItemsListSize, previousItemsListSize-newItemsListSize);
                } else if(newItemsListSize>previousItemsListSize) {
                    notifyItemRangeChanged(0, previousItemsListSize);
                    // For example, 3 old and 5 new items mark 0 to 2 changed and insert 2 items at
                    // 3.
                    notifyItemRangeInserted(previousItemsListSize, newItemsListSize - previousItemsListSize);
                } else {
                    notifyItemRangeChanged(0, previousItemsListSize);
                }
            }
        }
    }

    @Override
    public ViewHolderClass onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View view = layoutInflater.inflate(mLayoutResource, viewGroup, false);
        ViewHolderClass viewHolder = null;
        try {
            viewHolder = viewHolderClassConstructor.newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the view holder", e);
        }

        return viewHolder;
    }

    public Context getContext() { return mContext; }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Nullable
    public ObjectClass getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return position < getItemCount() ? items.get(position) : null;
    }

    public int indexOf(ObjectClass object) {
        // Returns -1 when no list is set, matching List.indexOf for a missing item.
        return items != null ? items.indexOf(object) : -1;
    }
}
