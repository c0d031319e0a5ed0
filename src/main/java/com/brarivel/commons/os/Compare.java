/*
 * Deep-compares Bundles and Intents. equalBundles walks the first bundle's keys, recursing into
 * nested bundles and handing Intent values to equalsIntent, which compares components and then
 * extras through equalBundles again; both arguments must be non-null.
 */
package com.brarivel.commons.os;

import android.content.Intent;
import android.os.Bundle;

public class Compare {
    public static boolean equalBundles(Bundle one, Bundle two) {
        // Matching sizes, plus every key of one matching in two, means two cannot hold extra keys.
        if(one.size()!=two.size())
            return false;
        for(String key : one.keySet()) {
            Object valueOne = one.get(key);
            Object valueTwo = two.get(key);
            if(valueOne instanceof Bundle && valueTwo instanceof Bundle) {
                if(!equalBundles((Bundle) valueOne, (Bundle) valueTwo))
                    return false;
            }
            else if(valueOne instanceof Intent && valueTwo instanceof Intent) {
                if(!equalsIntent((Intent) valueOne,(Intent) valueTwo))
                    return false;
            }
            else if(valueOne == null) {
                // A null in one matches only an explicit null in two, not a missing key.
                if(!(valueTwo == null && two.containsKey(key)))
                    return false;
            }
            else if(!valueOne.equals(valueTwo))
                return false;
        }
        return true;
    }

    /**
     * Intents match when their components compare equal (or both are absent, as in implicit
     * intents) and their extras are either both absent or equal as bundles.
     */
    public static boolean equalsIntent(Intent one, Intent two) {
        // Components match when both are null or compareTo returns 0.
        if(one.getComponent() == null ? two.getComponent() == null : two.getComponent() != null && one.getComponent().compareTo(two.getComponent())==0) {
            Bundle oneExtras = one.getExtras();
            Bundle twoExtras = two.getExtras();
            if(oneExtras!=null && twoExtras!=null)
                return equalBundles(oneExtras, twoExtras);
            // Extras present on only one side never match.
            if(!(oneExtras==null && twoExtras==null))
                return false;
            else return true;
        }else return false;
    }
}
