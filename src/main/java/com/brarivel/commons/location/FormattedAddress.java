/*
 * Wraps an Address so a list or adapter can show it through toString while the full Address stays
 * reachable.
 */
package com.brarivel.commons.location;

import android.location.Address;

/**
 * An address found by a search, shown as its address lines joined by commas, or its feature name
 * when it has no lines (the HTTP fallback fills only that).
 */
public class FormattedAddress {
    private final Address mAddress;

    public FormattedAddress(Address address) {
        mAddress = address;
    }

    public Address getAddress() {
        return mAddress;
    }

    @Override
    public String toString() {
        // getMaxAddressLineIndex is -1 when there are no lines; otherwise e.g. lines "A" and "B"
        // give "A, B".
        if (mAddress.getMaxAddressLineIndex() < 0)
            return mAddress.getFeatureName();
        StringBuilder text = new StringBuilder(mAddress.getAddressLine(0));
        for (int i = 1; i <= mAddress.getMaxAddressLineIndex(); i++)
            text.append(", ").append(mAddress.getAddressLine(i));
        return text.toString();
    }
}
