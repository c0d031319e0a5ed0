/*
 * Content item that also exposes a body text.
 */
package com.brarivel.oglmapper.content.data;

public interface ContentItemWithDescription extends ContentItem {

    String getBodyPartText();

}
