/*
 * Immutable target width, height and scale mode, which MediaLoader turns into a Glide size
 * override plus fitCenter for MAX or centerCrop for CROP.
 */
package com.brarivel.oglmapper.medias;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size an image is loaded at: CROP fills width x height, MAX fits inside it.
 */
public class ImageOptions {

    public enum Mode {
        CROP, MAX
    }

    private int mWidth;
    private int mHeight;
    private Mode mMode;

    /**
     * The two-argument form defaults to CROP.
     */
    public ImageOptions(int width, int height) {
        this(width, height, Mode.CROP);
    }

    public ImageOptions(int width, int height, Mode mode) {
        mWidth = width;
        mHeight = height;
        mMode = mode;
    }

    /**
     * Fits the screen.
     */
    public static ImageOptions getDefault(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses the screen size in pixels with MAX, so the whole image fits on screen; for example,
        // a 1080x1920 display gives those bounds.
        return new ImageOptions(metrics.widthPixels, metrics.heightPixels, Mode.MAX);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public Mode getMode() {
        return mMode;
    }
}
