/*
 * Identified record describing a media file: title, file name, URL, folder, MIME and logical type,
 * plus two MIME-type labels.
 */
package com.brarivel.oglmapper.content.data;

public interface MediaPart extends IdentifiedRecord {
    String MIME_TYPE_IMAGE = "Image";
    String MIME_TYPE_VIDEO = "Video";

    String getTitle();

    String getFileName();

    String getMediaUrl();

    String getMimeType();

    String getLogicalType();

    String getFolderPath();

}
