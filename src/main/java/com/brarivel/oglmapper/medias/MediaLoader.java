/*
 * Each with overload picks the Glide RequestManager that matches its caller (fragment, activity or
 * context) and hands it, with a Context for resource lookup, to requestWith. requestWith builds
 * the request from the URL, the placeholder and the optional options, and the overload then loads
 * the result into the ImageView.
 */
package com.brarivel.oglmapper.medias;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads the image of a MediaPart into an ImageView with Glide, tied to the lifecycle of the
 * caller. A relative media URL is resolved against orchard_base_service_url; the placeholder (0
 * for none) also stands for an image that cannot be loaded.
 */
public class MediaLoader {

    public static void with(Fragment fragment, ImageView imageView, MediaPart media, int placeholder) {
        with(fragment, imageView, media, placeholder, null);
    }

    public static void with(android.support.v4.app.Fragment fragment, ImageView imageView, MediaPart media, int placeholder) {
        with(fragment, imageView, media, placeholder, null);
    }

    public static void with(Fragment fragment, ImageView imageView, MediaPart media, int placeholder, ImageOptions options) {
        // fragment.getActivity() supplies the context used to read the base URL, so the fragment
        // must be attached.
        requestWith(Glide.with(fragment), fragment.getActivity(), media, placeholder, options).into(imageView);
    }

    public static void with(android.support.v4.app.Fragment fragment, ImageView imageView, MediaPart media, int placeholder, ImageOptions options) {
        requestWith(Glide.with(fragment), fragment.getActivity(), media, placeholder, options).into(imageView);
    }

    public static void with(Activity activity, ImageView imageView, MediaPart media, int placeholder, ImageOptions options) {
        requestWith(Glide.with(activity), activity, media, placeholder, options).into(imageView);
    }

    public static void with(Context context, ImageView imageView, MediaPart media, int placeholder, ImageOptions options) {
        requestWith(Glide.with(context), context, media, placeholder, options).into(imageView);
    }

    public static DrawableTypeRequest<String> requestWith(RequestManager manager, Context context, MediaPart media, int placeholder, ImageOptions options) {
        DrawableTypeRequest<String> request = manager.load(mediaUrl(context, media.getMediaUrl()));
        // With 0 neither drawable is set, so no image stands in while loading or after a failure.
        if (placeholder != 0) {
            request.placeholder(placeholder);
            request.error(placeholder);
        }
        // Without options Glide takes the size from the view. With options the image is decoded at
        // exactly width x height and then fitted or cropped.
        if (options != null) {
            request.override(options.getWidth(), options.getHeight());
            if (options.getMode() == ImageOptions.Mode.MAX)
                request.fitCenter();
            else
                request.centerCrop();
        }
        return request;
    }

    /** The media URL, resolved against orchard_base_service_url when it is relative. */
    public static String mediaUrl(Context context, String url) {
        // Any URL starting with http, https included, is kept as it is. Otherwise the trailing
        // slashes of the base and the leading slashes of the path are stripped and the two are
        // joined by one slash: a base ending in "api//" and the path "/m/a.jpg" give "api/m/a.jpg"
        // at the end. A null URL is returned unchanged.
        if (url != null && !url.startsWith("http"))
            url = context.getString(R.string.orchard_base_service_url).replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
        return url;
    }
}
