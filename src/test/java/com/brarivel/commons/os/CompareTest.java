/*
 * Checks Compare.equalBundles on bundles that hold a nested Bundle, an Intent with extras and a
 * null string. It also checks Compare.equalsIntent on explicit and implicit intents. Each
 * assertFalse changes one thing from the equal pair: the nested string, the intent's extra value,
 * whether the extra exists, or the key under which a null is stored.
 */
package com.brarivel.commons.os;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    /**
     * Every bundle has the same shape, so two calls differ only in the command and the intent
     * given. The "empty" key always holds null, so equality must also hold across null values.
     */
    private static Bundle bundle(String value, Intent intent) {
        Bundle inner = new Bundle();
        inner.putString("command", value);
        Bundle outer = new Bundle();
        outer.putBundle("inner", inner);
        outer.putParcelable("intent", intent);
        outer.putString("empty", null);
        return outer;
    }

    private static Intent intent(String extra) {
        Intent intent = new Intent().setComponent(new ComponentName("a", "a.B"));
        // A null argument gives an intent with no extras at all, not an extra whose value is null.
        return extra == null ? intent : intent.putExtra("k", extra);
    }

    @Test
    public void bundlesCompareNestedBundlesIntentsAndNulls() {
        assertTrue(Compare.equalBundles(bundle("poi", intent("1")), bundle("poi", intent("1"))));
        assertFalse(Compare.equalBundles(bundle("poi", intent("1")), bundle("news", intent("1"))));
        assertFalse(Compare.equalBundles(bundle("poi", intent("1")), bundle("poi", intent("2"))));
        assertFalse(Compare.equalBundles(bundle("poi", intent("1")), bundle("poi", intent(null))));
        Bundle withNull = new Bundle();
        withNull.putString("a", null);
        Bundle withOther = new Bundle();
        withOther.putString("b", null);
        // Both bundles hold a single null, but under different keys, so the keys must be compared
        // and not just the values.
        assertFalse(Compare.equalBundles(withNull, withOther));
        // implicit intents have no component
        assertTrue(Compare.equalsIntent(new Intent("view").putExtra("k", "1"), new Intent("view").putExtra("k", "1")));
        // An implicit intent with an action differs from an explicit one that has a component and
        // no action.
        assertFalse(Compare.equalsIntent(new Intent("view"), intent(null)));
    }
}
