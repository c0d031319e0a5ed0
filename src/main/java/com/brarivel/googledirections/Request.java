/*
 * Builds a directions URL from the two locations, fetches it asynchronously with Ion as JSON, and
 * turns the first route's overview polyline into a Route for the Listener, or into an error. The
 * listener receives either a route or an error. cancel has something to cancel only after load.
 */
package com.brarivel.googledirections;

import android.content.Context;
import android.location.Location;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.brarivel.oglmapper.R;

import java.util.Locale;

/**
 * Asks the directions service for the route between two locations. The answer has Google's
 * directions shape: a status and routes carrying an encoded overview polyline.
 */
public class Request {

    public interface Listener {
        void onCompleted(Exception error, Route result);
    }

    private Context mContext;
    private Location mFrom;
    private Location mTo;
    private Future<JsonObject> mFuture;

    public Request(Context context, Location from, Location to) {
        mContext = context;
        mFrom = from;
        mTo = to;
    }

    public Request load(final Listener listener) {
        // Locale.US keeps the decimal point a dot, e.g. 45.5 becomes "45.500000" rather than
        // "45,500000" in a comma locale; %f also rounds each coordinate to six decimals.
        String url = String.format(Locale.US, "%s?origin=%f,%f&destination=%f,%f", mContext.getString(R.string.directions_service_url),
                mFrom.getLatitude(), mFrom.getLongitude(), mTo.getLatitude(), mTo.getLongitude());
        mFuture = Ion.with(mContext).load(url).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                Route route = null;
                if (e == null) {
                    String status = result.get("status").getAsString();
                    // Any status other than OK, or OK with an empty routes array, becomes an
                    // Exception whose message is the status text, so the listener can tell why no
                    // route came.
                    if ("OK".equals(status) && result.getAsJsonArray("routes").size() > 0) {
                        route = new Route(result.getAsJsonArray("routes").get(0).getAsJsonObject()
                                .getAsJsonObject("overview_polyline").get("points").getAsString());
                    } else {
                        e = new Exception(status);
                    }
                }
                listener.onCompleted(e, route);
            }
        });
        return this;
    }

    /**
     * Does nothing before load has started a fetch.
     */
    public void cancel() {
        if (mFuture != null) {
            mFuture.cancel();
        }
    }
}
