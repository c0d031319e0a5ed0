/*
 * Identified record exposing a title and a display alias; the constant names the title property.
 */
package com.brarivel.oglmapper.content.data;

public interface ContentItem extends IdentifiedRecord {
    String TITLE_PART_PROPERTY_NAME = "titlePartTitle";

    String getTitlePartTitle();

    String getAutoroutePartDisplayAlias();

}
