/*
 * Lets callers change what a data view loads, with or without a reload.
 */
package com.brarivel.oglmapper.content;

public interface UpdatebleOrchardDataLoader {

    void updateDisplayPath(String displayPath);

    void setExtraParameter(String key, String value, boolean reload);

}
