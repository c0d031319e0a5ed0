// Stand-in for lucasr/twowayview's ItemClickSupport, written from this project's callers: reports
// a click on any child of a RecyclerView with its adapter position and item id.
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport implements RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mListener;

    /**
     * addTo always creates a new instance in this stub, while twowayview's returns the instance
     * already attached to the RecyclerView and attaches a new one only when there is none.
     */
    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        view.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (mListener != null && position != RecyclerView.NO_POSITION)
            mListener.onItemClick(mRecyclerView, view, position, mRecyclerView.getChildItemId(view));
    }
}
