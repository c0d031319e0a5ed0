/*
 * Geocodes a free-text address on a background thread into a list of FormattedAddress. It first
 * asks the platform Geocoder for up to five matches, restricted to a bounding box when the source
 * supplies one. Only if the Geocoder throws does it fall back to an HTTP geocoding service fetched
 * with Ion, parsing the JSON "results" array. The list is null when both attempts fail.
 */
package com.brarivel.commons.location.support;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.brarivel.commons.R;
import com.brarivel.commons.location.FormattedAddress;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class AddressSearchLoader extends AsyncTaskLoader<List<FormattedAddress>> {

    private String addressName;
    private SearchingBoxSource mBoxSource;

    public AddressSearchLoader(Context context, String address, SearchingBoxSource searchingBoxSource) {
        super(context);
        mBoxSource = searchingBoxSource;
        this.addressName =  address;
    }

    @Override
    protected void onStartLoading() {
        // Nothing is cached, so each start runs a new search.
        forceLoad();
    }

    @Override
    public List<FormattedAddress> loadInBackground() {
        List<Address> geoResults = null;

        try{
            // A missing source or a null box gives an unrestricted search.
            if(mBoxSource != null && mBoxSource.getSearchBoundingBox()!= null) {
                LatLngBounds bounds = mBoxSource.getSearchBoundingBox();
                Geocoder geocoder = new Geocoder(getContext());
                // Arguments are the lower-left latitude and longitude, then the upper-right ones;
                // 5 caps the number of matches.
                geoResults = geocoder.getFromLocationName(addressName, 5,
                        bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude);
            } else{
                Geocoder geocoder = new Geocoder(getContext());
                geoResults = geocoder.getFromLocationName(addressName, 5);
            }
        }catch(Exception e){
            // Reached only when the Geocoder throws; an empty Geocoder result is returned as is
            // without trying the web service.
            try {
                // The resource is a format string whose single placeholder receives the
                // URL-encoded address.
                String url = String.format(getContext().getString(R.string.geocode_service_url), Uri.encode(addressName));

                // get() blocks until the response arrives, which is acceptable on the loader's
                // background thread.
                JsonObject googleJsonOuter = Ion.with(getContext()).load(url).asJsonObject().get();
                JsonArray arr = googleJsonOuter.getAsJsonArray("results");
                geoResults = new LinkedList<>();
                for(int i=0; i< arr.size(); i++){
                    JsonObject loc = arr.get(i).getAsJsonObject();
                    Address address = new Address(Locale.getDefault());
                    // Each result keeps its formatted_address as the feature name and
                    // geometry.location as the coordinates; no five-result cap applies here.
                    address.setFeatureName(loc.get("formatted_address").getAsString());
                    loc = loc.getAsJsonObject("geometry").getAsJsonObject("location");
                    address.setLatitude(loc.get("lat").getAsDouble());
                    address.setLongitude(loc.get("lng").getAsDouble());
                    geoResults.add(address);
                }
            } catch(Exception e2){
                // If parsing fails after the list was created, the addresses read so far are still
                // returned; a failure before that leaves the result null.
                e2.printStackTrace();
            }
        }

        // null means both lookups failed, while an empty list means a search ran and found
        // nothing.
        List<FormattedAddress> result = null;
        if(geoResults != null) {
            result = new LinkedList<>();
            for(Address adr: geoResults)
                result.add(new FormattedAddress(adr));
        }
        return result;
    }

    public interface SearchingBoxSource {
        LatLngBounds getSearchBoundingBox();
    }
}
