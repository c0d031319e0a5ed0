/*
 * Identified taxonomy term with its taxonomy ID, name, full path, alias, count, weight and icon.
 */
package com.brarivel.oglmapper.content.data;

public interface TermPart extends IdentifiedRecord {
    Long getTaxonomyId();

    String getName();

    String getFullPath();

    String getAutoroutePartDisplayAlias();

    Long getCount();

    Long getWeight();

    MediaPart getIcon();
}
