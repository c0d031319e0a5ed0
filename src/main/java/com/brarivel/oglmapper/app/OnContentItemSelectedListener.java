/*
 * Callbacks a host receives from item views, with the calling fragment as sender.
 */
package com.brarivel.oglmapper.app;

import com.brarivel.oglmapper.content.data.ContentItem;

public interface OnContentItemSelectedListener {

    void onShowContentItemDetails(Object sender, ContentItem item);

    void onContentItemInEvidence(Object sender, ContentItem item);

}
