/*
 * Content item with a map part; the map fragment draws only items whose part is valid.
 */
package com.brarivel.oglmapper.content.data;

public interface LocationContentItem extends ContentItem {

    MapPart getMapPart();

}
