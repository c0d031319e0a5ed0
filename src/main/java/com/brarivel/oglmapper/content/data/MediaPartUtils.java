package com.brarivel.oglmapper.content.data;

import java.util.Locale;

public class MediaPartUtils {

    // check if mediaPart is a video
    public static boolean isMediaAVideo(MediaPart mp) {
        // Any type not containing "image" in any case counts as video. A null type throws.
        return mp.getMimeType().toLowerCase(Locale.US).indexOf(MediaPart.MIME_TYPE_IMAGE.toLowerCase(Locale.US)) == -1;
    }
}
