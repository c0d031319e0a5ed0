/*
 * Filters a FilterableContactInfoAdapter of three contacts, then picks from the filtered list
 * through a CardsAutoCompleteTextView. The filter helper starts the adapter's asynchronous filter
 * and idles the main looper until the listener reports a count. It then returns the adapter's own
 * count.
 */
package com.brarivel.oglmapper.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FilterableContactInfoAdapterTest {

    private int filter(FilterableContactInfoAdapter adapter, String text) {
        // done starts at -1 because the listener reports a count of zero or more. Once the 5000 ms
        // cap ends the wait, the adapter's current count is returned as it stands.
        AtomicInteger done = new AtomicInteger(-1);
        adapter.getFilter().filter(text, done::set);
        long end = SystemClock.uptimeMillis() + 5000;
        while (done.get() < 0 && SystemClock.uptimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle();
        return adapter.getCount();
    }

    @Test
    public void filtersByNameIgnoringCaseAndEmptyTextShowsNothing() {
        FilterableContactInfoAdapter adapter = new FilterableContactInfoAdapter(
                RuntimeEnvironment.getApplication(), Arrays.asList(
                new ContactInfo("Joanne Rossi"), new ContactInfo("Marco Bianchi"), new ContactInfo("ANNA Verdi")));
        // "ann" matches anywhere in the name and in any case: inside the first contact's first
        // name and at the start of the third's. The matches keep the source list's order.
        assertEquals(2, filter(adapter, "ann"));
        assertEquals("Joanne Rossi", adapter.getItem(0).getName());
        assertEquals("ANNA Verdi", adapter.getItem(1).toString());
        // A tap on a suggestion picks the contact at that position of the filtered list.
        CardsAutoCompleteTextView view = new CardsAutoCompleteTextView(RuntimeEnvironment.getApplication());
        view.setAdapter(adapter);
        view.onItemClick(null, null, 1, 1);
        assertEquals("ANNA Verdi", view.getInfos().getName());
        // back still leaves the field, and only delete clears the pick
        assertFalse(view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("ANNA Verdi", view.getInfos().getName());
        // Empty text yields no suggestions rather than the full list.
        assertEquals(0, filter(adapter, ""));
    }
}
