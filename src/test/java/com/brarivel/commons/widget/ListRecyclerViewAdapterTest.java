/*
 * Records, through an AdapterDataObserver, the notifications that ListRecyclerViewAdapter.swapList
 * sends when the list size changes. It also checks how the adapter answers once the list has been
 * swapped for null. The range the old and new lists share is reported as changed, and the surplus
 * is reported as removed or inserted.
 */
package com.brarivel.commons.widget;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListRecyclerViewAdapterTest {

    static class Holder extends RecyclerView.ViewHolder {
        public Holder(View v) {
            super(v);
        }
    }

    /**
     * onBindViewHolder does nothing because these tests never bind a holder.
     */
    static class Adapter extends ListRecyclerViewAdapter<String, Holder> {
        Adapter(List<String> items) {
            super(RuntimeEnvironment.getApplication(), 0, items, Holder.class);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
        }
    }

    /** Records the notifications as "kind:start:count". */
    static class Recorder extends RecyclerView.AdapterDataObserver {
        final List<String> events = new ArrayList<>();

        @Override
        public void onItemRangeChanged(int start, int count) {
            events.add("changed:" + start + ":" + count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            events.add("inserted:" + start + ":" + count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            events.add("removed:" + start + ":" + count);
        }
    }

    @Test
    public void swapListNotifiesBySize() {
        List<String> five = Arrays.asList("a", "b", "c", "d", "e");
        Adapter adapter = new Adapter(five);
        Recorder recorder = new Recorder();
        adapter.registerAdapterDataObserver(recorder);

        adapter.swapList(Arrays.asList("x", "y", "z"), true);
        // Going from five items to three reports positions 0 to 2 as changed, then removal of two
        // items starting at 3.
        assertEquals(Arrays.asList("changed:0:3", "removed:3:2"), recorder.events);

        recorder.events.clear();
        adapter.swapList(five, true);
        // Going from three back to five reports the first 3 as changed, then two items inserted at
        // 3.
        assertEquals(Arrays.asList("changed:0:3", "inserted:3:2"), recorder.events);

        recorder.events.clear();
        // These two swaps must record nothing together: the first puts back the list the adapter
        // already holds, and the second passes false.
        adapter.swapList(five, true);
        adapter.swapList(null, false);
        assertEquals(0, recorder.events.size());
        assertEquals(0, adapter.getItemCount());
        // With a null list the count is 0, getItem(0) returns null instead of throwing, and
        // indexOf gives -1.
        assertEquals(null, adapter.getItem(0));
        assertEquals(-1, adapter.indexOf("a"));
    }
}
