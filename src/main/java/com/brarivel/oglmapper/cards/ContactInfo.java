/*
 * Wraps one contact name, and toString returns it, so views that print an object show the name.
 */
package com.brarivel.oglmapper.cards;

/**
 * A contact offered by CardsAutoCompleteTextView; its name is what the filter matches and what
 * the field shows.
 */
public class ContactInfo {
    private final String mName;

    public ContactInfo(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
