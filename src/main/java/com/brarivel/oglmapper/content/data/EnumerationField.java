/*
 * Identified record holding an enumeration value together with its display name.
 */
package com.brarivel.oglmapper.content.data;

public interface EnumerationField extends IdentifiedRecord {

    String getValue();
    String getDisplayName();
}
