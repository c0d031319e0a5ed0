/*
 * Holds what one kind of new content needs: its type, its tabs and optional fixed parameters. The
 * constructor sets each field once, the getters return the same objects, and the tab list and
 * JsonObject are kept by reference, not copied.
 */
package brarivel.com.contentcreation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * What ContentCreationActivity creates: the content type, one tab per ContentCreationTabInfo (in
 * list order) and the parameters sent with every new content of this kind.
 */
public class ContentDefinition {
    private final String mContentType;
    private final List<ContentCreationTabInfo> mTabInfos;
    /**
     * May be null. ContentCreationActivity then starts from an empty JsonObject instead of a deep
     * copy.
     */
    private final JsonObject mExtraParameters;

    public ContentDefinition(@NonNull String contentType, @NonNull List<ContentCreationTabInfo> tabInfos, @Nullable JsonObject extraParameters) {
        mContentType = contentType;
        mTabInfos = tabInfos;
        mExtraParameters = extraParameters;
    }

    public String getContentType() {
        return mContentType;
    }

    public List<ContentCreationTabInfo> getTabInfos() {
        return mTabInfos;
    }

    public JsonObject getExtraParameters() {
        return mExtraParameters;
    }
}
