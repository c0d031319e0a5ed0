/*
 * Describes one tab of a content-creation screen: each instance wraps one of three descriptors
 * (photo/video upload, a list of form fields, or a map location), chosen by the static factory
 * used to build it. The descriptors share a title string resource through ContentCreationInfo, and
 * getInfo hands back whichever one is set. Each field in a fields tab is a FieldInfo whose
 * FieldType picks its input kind. Term-selection fields also carry a class name and a display
 * path, which getCategoryLoadArgs packs into a Bundle. A random identifier tells tab instances
 * apart.
 */
package brarivel.com.contentcreation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ContentCreationTabInfo {

    private PhotoVideoInfo mPhotoVideoInfo;
    private ContentFieldsInfos contentFieldsInfos;
    private MapInfo mapInfo;
    /**
     * Drawn from a fresh Random in the shared constructor and unrelated to the tab's content, so
     * two tabs with identical settings still differ, though uniqueness is only probable.
     */
    private long tabIdentifier;

    protected ContentCreationTabInfo(PhotoVideoInfo photoVideoInfo) {
        this(photoVideoInfo, null, null);
    }

    protected ContentCreationTabInfo(ContentFieldsInfos contentFieldsInfos) {
        this(null, contentFieldsInfos, null);
    }

    protected ContentCreationTabInfo(MapInfo mapInfo) {
        this(null, null, mapInfo);
    }

    /**
     * Each public factory reaches this through one of the single-descriptor constructors, so at
     * most one of the three references is non-null.
     */
    private ContentCreationTabInfo(PhotoVideoInfo photoVideoInfo, ContentFieldsInfos contentFieldsInfos, MapInfo mapInfo) {
        mPhotoVideoInfo = photoVideoInfo;
        this.contentFieldsInfos = contentFieldsInfos;
        this.mapInfo = mapInfo;
        this.tabIdentifier = new Random().nextLong();
    }

    public static ContentCreationTabInfo createPhotoVideoInfo(@StringRes int tabTitleStringRef, @NonNull String orchardFileFieldKey, boolean requiredData, boolean photoEnabled, boolean videoEnabled) {
        PhotoVideoInfo photoVideoInfo = new PhotoVideoInfo(tabTitleStringRef, orchardFileFieldKey, requiredData, photoEnabled, videoEnabled);
        return new ContentCreationTabInfo(photoVideoInfo);
    }

    public static ContentCreationTabInfo createFieldsInfo(@StringRes int tabTitleStringRef, @NonNull List<FieldInfo> fields) {
        ContentFieldsInfos contentFieldsInfos = new ContentFieldsInfos(tabTitleStringRef, fields);
        return new ContentCreationTabInfo(contentFieldsInfos);
    }

    public static ContentCreationTabInfo createMapInfo(@StringRes int tabTitleStringRef, @NonNull String orchardGeolocationFieldKey,boolean requiredLocation) {
        MapInfo mapInfo = new MapInfo(tabTitleStringRef, orchardGeolocationFieldKey, requiredLocation);
        return new ContentCreationTabInfo(mapInfo);
    }

    /**
     * Returns the single descriptor the factory stored; the result is null only if a null
     * descriptor was passed to a protected constructor.
     */
    public ContentCreationInfo getInfo() {
        if (mPhotoVideoInfo != null)
            return mPhotoVideoInfo;
        if (contentFieldsInfos != null)
            return contentFieldsInfos;
        if(mapInfo != null)
            return mapInfo;
        return null;
    }

    public long getTabIdentifier() {
        return tabIdentifier;
    }

    public static class FieldInfo {
        private final int name;
        private final String key;
        private final FieldType type;
        private final boolean required;
        private final String defaultValue;
        /**
         * Set only by the taxonomy constructor and null for every other field, so
         * getCategoryLoadArgs puts null values for those.
         */
        final String termClassName;
        final String displayPathName;

        public FieldInfo(int name, String key, FieldType type, boolean required) {
            this(name, key, type, required, null);
        }

        public FieldInfo(@StringRes int name, String key, @NonNull FieldType type, boolean required, @Nullable String defaultValue) {
            this.name = name;
            this.key = key;
            this.type = type;
            this.required = required;
            termClassName = null;
            displayPathName = null;
            this.defaultValue = defaultValue;
            // Term-selection fields need a taxonomy class and display path, which only the
            // constructor taking a Class supplies. The check runs after the assignments, so a null
            // type fails here with a NullPointerException.
            if(type.equals(FieldType.TERM_PART_SELECTION)) {
                throw new IllegalArgumentException("type cannot be equals to FieldType.TERM_PART_SELECTION");
            }
        }

        public FieldInfo(@StringRes int name, @NonNull String key, @NonNull Class taxonomyClass, @NonNull String displayPath) {
            this.name = name;
            this.key = key;
            this.type = FieldType.TERM_PART_SELECTION;
            // Term-selection fields are always required and never have a default value.
            this.required = true;
            this.termClassName = taxonomyClass.getName();
            this.displayPathName = displayPath;
            this.defaultValue = null;
        }

        public int getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public FieldType getType() {
            return type;
        }

        public boolean isRequired() {
            return required;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        /**
         * Packs the taxonomy class name under "dataClass" and the display path under "command";
         * the values are meaningful only for TERM_PART_SELECTION fields.
         */
        public Bundle getCategoryLoadArgs() {
            Bundle bundle = new Bundle();
            bundle.putString("dataClass", termClassName);
            bundle.putString("command", displayPathName);
            return bundle;
        }
    }

    public enum FieldType {
        TEXT,
        TEXT_MULTILINE,
        TEXT_MAIL,
        NUMERIC_FLOAT,
        TERM_PART_SELECTION
    }

    /**
     * Common base of the three descriptors; it holds only the tab title string resource, which is
     * read through the package-private getTabTitle.
     */
    public static abstract class ContentCreationInfo {
        protected int mTitle;

        protected ContentCreationInfo(int titleStringRef) {
            mTitle = titleStringRef;
        }

        int getTabTitle() {
            return mTitle;
        }
    }

    public static class PhotoVideoInfo extends ContentCreationInfo {
        private final boolean required;
        private final String orchardKey;
        private final boolean photoEnabled;
        private final boolean videoEnabled;

        public PhotoVideoInfo(int titleStringRef, String orchardKey, boolean requiredPhoto, boolean photoEnabled, boolean videoEnabled) throws IllegalArgumentException {
            super(titleStringRef);
            this.required = requiredPhoto;
            this.orchardKey = orchardKey;
            // At least one media kind must stay enabled. Passing false for both throws, so no
            // descriptor is returned even though required and the key were already assigned.
            if(!photoEnabled && !videoEnabled) throw new IllegalArgumentException("You can't disable both photo and video upload");
            this.photoEnabled = photoEnabled;
            this.videoEnabled = videoEnabled;
        }


        public boolean isRequired() {
            return required;
        }

        public boolean isPhotoEnabled() {
            return photoEnabled;
        }

        public boolean isVideoEnabled() {
            return videoEnabled;
        }

        public String getOrchardKey() {
            return orchardKey;
        }
    }

    public static class ContentFieldsInfos extends ContentCreationInfo {
        /**
         * The empty-list default is always replaced by the constructor argument. The caller's list
         * is kept by reference, so later changes to it show through getFields, and a null argument
         * makes getFields return null.
         */
        private List<FieldInfo> fields = new ArrayList<>();

        public ContentFieldsInfos(int titleStringRef, List<FieldInfo> fields) {
            super(titleStringRef);
            this.fields = fields;
        }

        public List<FieldInfo> getFields() {
            return fields;
        }

    }
    /**
     * Descriptor for a map tab: the key under which the location is stored and whether a location
     * must be given.
     */
    public static class MapInfo extends ContentCreationInfo {
        private final boolean required;
        private final String orchardKey;

        public MapInfo(int titleStringRef, String orchardKey, boolean requiredLocation) {
            super(titleStringRef);
            this.required = requiredLocation;
            this.orchardKey = orchardKey;
        }

        public boolean isRequired() {
            return required;
        }

        public String getOrchardKey() {
            return orchardKey;
        }

    }

}
