/*
 * Shows located content items from the inherited data connection as markers on a MapView that the
 * fragment creates and drives itself. The data callbacks rebuild mItems, and showMarkers redraws
 * everything and moves the camera. showMarkers runs both when data arrive and when the map becomes
 * ready, so whichever comes last draws the markers. Each marker carries its item as tag, which
 * lets showContentItem and the click callbacks map markers back to items. The host activity must
 * implement OnContentItemSelectedListener, and the map's lifecycle calls are forwarded to the
 * MapView.
 */
package com.brarivel.oglmapper.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.UpdatebleOrchardDataLoader;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.view.MapUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedList;
import java.util.List;

/**
 * Map of the {@link LocationContentItem}s of a display path, one marker each, styled by the
 * Application's marker options manager. A marker tap puts its item in evidence, a tap on its info
 * window asks the host for the item details.
 */
public class ContentItemMapFragment extends OrchardDataFragment implements UpdatebleOrchardDataLoader, OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    /**
     * Created in onCreateView and given the fragment's lifecycle calls, which a MapView needs when
     * no map fragment hosts it.
     */
    private MapView mMapView;
    /**
     * Null until onMapReady and again after onDestroyView; showMarkers does nothing while it is
     * null.
     */
    private GoogleMap mMap;
    /**
     * Only items whose map part exists and is valid are kept here.
     */
    private List<LocationContentItem> mItems = new LinkedList<>();
    /**
     * Parallel to mItems: the marker at index i belongs to item i, and the list is rebuilt on
     * every showMarkers.
     */
    private List<Marker> mMarkers = new LinkedList<>();
    private OnContentItemSelectedListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host does not implement the listener, so a
        // wrong host fails at attach time.
        mListener = (OnContentItemSelectedListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later clicks are not sent to a detached activity; both click handlers
        // check for null.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialises the maps library so CameraUpdateFactory can be used before a map is
        // obtained.
        MapsInitializer.initialize(getActivity());
        mMapView = new MapView(getActivity());
        // Passes the saved state so the map view can restore its own state.
        mMapView.onCreate(savedInstanceState);
        // The map arrives later through onMapReady, not here.
        mMapView.getMapAsync(this);
        return mMapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // Paused before super, the reverse of the order in onResume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // mMap is nulled so that a data callback after this point does not draw on a destroyed
        // map.
        mMapView.onDestroy();
        mMap = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        MapUtils.styleMap(googleMap, getActivity(), false);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        // Draws items that were loaded before the map was ready.
        showMarkers();
    }

    /**
     * Keeps the located items of the result; the markers are drawn once the map is ready.
     */
    @Override
    public void onDefaultDataLoaded(List data, boolean cacheValid) {
        // Replaces the previous items rather than appending to them.
        mItems.clear();
        for (Object item : data) {
            // The list is raw: other types and items without a valid map part are dropped. For
            // example, five loaded items of which two lack a map part give three markers.
            if (item instanceof LocationContentItem && ((LocationContentItem) item).getMapPart() != null
                    && ((LocationContentItem) item).getMapPart().isValid())
                mItems.add((LocationContentItem) item);
        }
        showMarkers();
    }

    @Override
    public void onDefaultDataLoadFailed(String errorMessage, int errorCode) {
    }

    @Override
    public void onDefaultDataReset() {
        // With no items, showMarkers only clears the map and leaves the camera where it was.
        mItems.clear();
        showMarkers();
    }

    public List<LocationContentItem> getItems() {
        // Returns the live list, not a copy, so changes a caller makes show in the next
        // showMarkers.
        return mItems;
    }

    /**
     * Options of the marker of an item: position, title and address, then whatever the
     * Application's manager changes.
     */
    private MarkerOptions createMarkerOptions(Context context, LocationContentItem item) {
        MarkerOptions options = new MarkerOptions().position(item.getMapPart().getLatLng())
                .title(item.getTitlePartTitle()).snippet(item.getMapPart().getLocationAddress());
        // The application context must be an OrchardApplication; its manager may change or replace
        // the base options.
        return ((OrchardApplication) context.getApplicationContext()).getMarkerOptionsManager().updateOptions(context, options, item);
    }

    private void showMarkers() {
        // Returns before the map exists or once the fragment has no activity; the next data
        // callback or onMapReady draws instead.
        if (mMap == null || getActivity() == null)
            return;
        // clear removes every marker and shape from earlier draws, so markers are never
        // duplicated.
        mMap.clear();
        mMarkers.clear();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LocationContentItem item : mItems) {
            Marker marker = mMap.addMarker(createMarkerOptions(getActivity(), item));
            // The tag holds the item itself; showContentItem matches it by reference.
            marker.setTag(item);
            mMarkers.add(marker);
            bounds.include(marker.getPosition());
        }
        // One item is centred at the default zoom because bounds of one point have no extent. Two
        // or more items are fitted to the view size with 64 pixels of padding. With zero items the
        // camera does not move.
        if (mItems.size() == 1)
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMarkers.get(0).getPosition(), getResources().getInteger(R.integer.default_zoom)));
        else if (mItems.size() > 1)
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), mMapView.getWidth(), mMapView.getHeight(), 64));
    }

    /**
     * Centres the map on the marker of the item and opens its info window.
     */
    public void showContentItem(ContentItem item) {
        // The tag is compared by reference, so the item must be the same instance held in mItems,
        // not an equal copy.
        for (Marker marker : mMarkers) {
            if (marker.getTag() == item) {
                marker.showInfoWindow();
                mMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mListener != null)
            mListener.onContentItemInEvidence(this, (ContentItem) marker.getTag());
        // Returning false keeps the map's default reaction of centring on the marker and opening
        // its info window.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (mListener != null)
            mListener.onShowContentItemDetails(this, (ContentItem) marker.getTag());
    }

    @Override
    public void updateDisplayPath(String displayPath) {
        getOrchardConnection(getActivity()).setOrchardDisplayPath(displayPath);
        // The path is always stored; no reload is started while the connection waits for the
        // service login.
        if (!getOrchardConnection(getActivity()).isWaitingServiceLogin())
            getOrchardConnection(getActivity()).restartDataLoading();
    }

    @Override
    public void setExtraParameter(String key, String value, boolean reload) {
        getOrchardConnection(getActivity()).setExtraParameter(key, value);
        // The parameter is always stored; a reload starts only when requested and no service login
        // is pending.
        if (reload && !getOrchardConnection(getActivity()).isWaitingServiceLogin())
            getOrchardConnection(getActivity()).restartDataLoading();
    }
}
