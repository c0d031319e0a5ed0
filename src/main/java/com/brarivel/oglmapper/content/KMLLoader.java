/*
 * Downloads and parses a KML file on a background thread, and keeps the result for later starts.
 * onStartLoading delivers the kept result or forces a load, and deliverResult stores what is
 * delivered. onReset clears the result.
 */
package com.brarivel.oglmapper.content;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.brarivel.oglmapper.medias.MediaLoader;
import com.ekito.simpleKML.Serializer;
import com.koushikdutta.ion.Ion;

import java.io.InputStream;

/**
 * Downloads a KML file and parses it; the result is a {@link com.ekito.simpleKML.model.Kml}, or
 * null when the download or the parsing fails. A relative URL is resolved against
 * orchard_base_service_url by MediaLoader.
 */
public class KMLLoader extends AsyncTaskLoader<Object> {
    private String mMediaUrl;
    private Object mResult;

    public KMLLoader(Context context, String mediaUrl) {
        super(context);
        // The URL is resolved once, in the constructor.
        mMediaUrl = MediaLoader.mediaUrl(context, mediaUrl);
    }

    @Override
    protected void onStartLoading() {
        // A failed load delivers null, which is not kept, so the next start tries again.
        if (mResult != null) {
            deliverResult(mResult);
        } else {
            forceLoad();
        }
    }

    @Override
    public Object loadInBackground() {
        try {
            // get() blocks the loader thread until the download ends.
            InputStream kml = Ion.with(getContext()).load(mMediaUrl).asInputStream().get();
            try {
                return new Serializer().read(kml);
            } finally {
                // The stream is closed even when parsing throws.
                kml.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void deliverResult(Object data) {
        mResult = data;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        mResult = null;
    }
}
