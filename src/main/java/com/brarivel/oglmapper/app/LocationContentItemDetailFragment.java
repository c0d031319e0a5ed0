/*
 * Shows a location content item in a detail screen with a map, built on top of the base detail
 * fragment's view. Two MapViews are kept: a full interactive one and a lite one. loadDataInUI puts
 * the item's marker on both maps. It also starts a loader for an optional KML media part, whose
 * result onLoadFinished redraws on both maps through showDataOnMap. A toolbar switches between
 * collapsed and expanded states, animating the container height, swapping which map is visible and
 * asking for the fine location permission. Location updates from the full map start a single
 * directions Request, whose Route is drawn as a red polyline. onTouch routes gestures to the map
 * or the surrounding scroll view depending on the expanded flag, which is kept across recreation
 * in the saved instance state.
 */
package com.brarivel.oglmapper.app;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.LoaderManager;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ekito.simpleKML.model.Document;
import com.ekito.simpleKML.model.Feature;
import com.ekito.simpleKML.model.Kml;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brarivel.commons.map.KMLToMapImport;
import com.brarivel.commons.map.MapZoomSupport;
import com.brarivel.googledirections.Request;
import com.brarivel.googledirections.Route;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.KMLLoader;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.content.data.MapPart;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.view.DescriptionWebViewClient;
import com.brarivel.oglmapper.view.LocationContentItemMarkerOptionsAndDirectionManager;
import com.brarivel.oglmapper.view.MapUtils;
import com.brarivel.oglmapper.widget.MapTouchFilterView;

import java.util.List;

/**
 * A fragment representing a single location ContentItem detail screen, with a map.
 */
public class LocationContentItemDetailFragment extends ContentItemDetailFragment implements Request.Listener, GoogleMap.OnMyLocationChangeListener, ValueAnimator.AnimatorListener, View.OnTouchListener, GoogleMap.OnInfoWindowClickListener, LoaderManager.LoaderCallbacks<Object> {


    /**
     * Loader id used to restart, create, match and destroy the KML loader; onCreateLoader returns
     * null for any other id.
     */
    public static final int KML_LOADER_IDENTIFIER = 5534;
    /**
     * Bundle key that carries the KML media URL from loadDataInUI to onCreateLoader.
     */
    private static final String KML_LOADER_MEDIA_URL = "MediaKML";

    /**
     * The map view
     */
    private MapView mMapView;
    /**
     * The map view in LITE mode
     */
    private MapView mLiteMapView;
    private WebView mCopyrightWebView;
    private FrameLayout mMapContainer;
    /**
     * Wraps the map and feeds its touches to onTouch; it is also told the expanded state on each
     * toggle.
     */
    private MapTouchFilterView mMapTouchFilter;
    private TextView mLocationAddressTextView;

    /**
     * Set only by loadDataInUI when the item is a LocationContentItem; the map callbacks,
     * onMyLocationChange and onLoadFinished read it without a null check.
     */
    protected LocationContentItem mLocationContentItem;


    /**
     * Restored in onCreateView, written by updateUIWithExpandedMap and saved in
     * onSaveInstanceState; it drives touch routing and which toolbar action is shown.
     */
    private boolean mMapExpanded;
    private Toolbar mapExpandToolbar;

    /**
     * Non-null while a directions request is in flight, which blocks onMyLocationChange from
     * starting another; cleared by onCompleted and onDestroyView.
     */
    private Request directionRequest;
    /**
     * Once a route has arrived, onMyLocationChange asks for no more directions.
     */
    private Route mDirectionRoute;
    private static final String STATE_MAP_EXPANDED = "mapExpanded";

    private static final int REQUEST_CODE_LOCATION = 100;
    /**
     * Created lazily by getZoomSupport around the map container.
     */
    private MapZoomSupport zoomSupport;

    /**
     * Created on the first KML result in onLoadFinished; showDataOnMap uses it only when given
     * parsed data, which only onLoadFinished passes.
     */
    private KMLToMapImport mKmlImporter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view and calls createContentView for the inner layout, so
        // the ids looked up below come from that layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mMapContainer = (FrameLayout) rootView.findViewById(R.id.location_content_item_map_container);
        mMapView = (MapView) rootView.findViewById(R.id.location_content_item_map_view);

        // Hidden until loadDataInUI finds a map part that has either a valid location or a KML
        // file.
        mMapContainer.setVisibility(View.GONE);

        mapExpandToolbar = (Toolbar) rootView.findViewById(R.id.map_expand_collapse_toolbar);
        // The expand item expands the map; any other item, including collapse, collapses it.
        mapExpandToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_expand_map){
                    updateUIWithExpandedMap(true, true);
                } else {
                    updateUIWithExpandedMap(false, true);
                }
                return true;
            }
        });
        mapExpandToolbar.inflateMenu(R.menu.map_toolbar_menu);

        mLocationAddressTextView = (TextView) rootView.findViewById(R.id.locationAddressTextView);
        mCopyrightWebView = (WebView) rootView.findViewById(R.id.mapCopyrightWebView);

        // Maps must be initialized before MapView use, and each MapView needs its lifecycle
        // forwarded: onCreate here, then onResume, onPause, onDestroy and onLowMemory in the
        // overrides below.
        MapsInitializer.initialize(getActivity());
        mMapView.onCreate(null);
        // First map callback: applies the full-map style and routes info window clicks to this
        // fragment.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (getActivity() != null) {
                    MapUtils.styleMap(googleMap, getActivity(), false);
                }
                googleMap.setOnInfoWindowClickListener(LocationContentItemDetailFragment.this);
            }
        });

        mLiteMapView = (MapView) rootView.findViewById(R.id.content_item_lite_map);
        mLiteMapView.onCreate(null);

        // Reads the tile style from the theme, defaulting to 1, and recycles the TypedArray right
        // away.
        TypedArray ta = getActivity().obtainStyledAttributes(R.styleable.map_styles);
        int tileStyle = ta.getInt(R.styleable.map_styles_tileStyle, 1);
        ta.recycle();
        if (tileStyle == 3 && !TextUtils.isEmpty(getString(R.string.osm_copyrights)) && mCopyrightWebView != null) {
            mCopyrightWebView.setVisibility(View.VISIBLE);
            mCopyrightWebView.setWebViewClient(new DescriptionWebViewClient(getActivity()));
            mCopyrightWebView.loadData(MapUtils.loadOSMCopyrights(getActivity()), "text/html", "UTF-8");
        }

        // Restores the expanded flag before it is applied below, so a rotated screen keeps its map
        // size.
        if (savedInstanceState != null) {
            mMapExpanded = savedInstanceState.getBoolean(STATE_MAP_EXPANDED);
        }

        mMapTouchFilter = (MapTouchFilterView) rootView.findViewById(R.id.details_map_touch_wrapper);
        mMapTouchFilter.setOnTouchListener(this);

        // Applied without animation (1 ms), so the container height and toolbar items match the
        // restored state.
        updateUIWithExpandedMap(mMapExpanded, false);

        return rootView;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A "layoutIdentifier" argument overrides the default layout; without arguments the base
        // location layout is used.
        int layoutIndentifier = R.layout.fragment_base_location_content_item;
        if (getArguments() != null && getArguments().containsKey("layoutIdentifier")){
            layoutIndentifier = getArguments().getInt("layoutIdentifier");
        }
        return inflater.inflate(layoutIndentifier, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        mLiteMapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        mLiteMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mLiteMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
        mLiteMapView.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the KML loader on stop; loadDataInUI restarts it with the current URL.
        getLoaderManager().destroyLoader(KML_LOADER_IDENTIFIER);
    }

    @Override
    public void loadDataInUI(@NonNull ContentItem cachedContentItem, final boolean cacheValid) {
        super.loadDataInUI(cachedContentItem, cacheValid);
        if (cachedContentItem instanceof LocationContentItem) {
            mLocationContentItem = (LocationContentItem) cachedContentItem;

            MapPart mapPart = mLocationContentItem.getMapPart();
            MediaPart mediaPart = null;
            // KML is considered only when the resource flag is on, so with it off a map part
            // without a valid location hides the map.
            if (mapPart != null && getResources().getBoolean(R.bool.content_item_detail_show_kml)) {
                mediaPart = extractMapPartKML(mapPart);
            }
            // For example, a map part with an invalid location but a KML file still shows the
            // container, adds no marker now, and only starts the loader.
            if (mapPart != null && (mapPart.isValid() || mediaPart != null)) {
                mMapContainer.setVisibility(View.VISIBLE);

                // Both maps are cleared and restyled before drawing, so a second call, such as
                // fresh data after cached data, does not stack markers.
                if (mapPart.isValid()) {
                    mMapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            if (getActivity() != null) {
                                googleMap.clear();
                                MapUtils.styleMap(googleMap, getActivity(), false);


                                showDataOnMap(googleMap, mLocationContentItem, null, cacheValid);
                            }
                        }
                    });
                    mLiteMapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            if (getActivity() != null) {
                                googleMap.clear();
                                MapUtils.styleMap(googleMap, getActivity(), true);

                                showDataOnMap(googleMap, mLocationContentItem, null, cacheValid);
                            }
                        }
                    });

                }

                if (mediaPart != null) {
                    Bundle args = new Bundle();
                    args.putString(KML_LOADER_MEDIA_URL, mediaPart.getMediaUrl());
                    // restartLoader rather than initLoader, so a new URL replaces any earlier load
                    // under the same id.
                    getLoaderManager().restartLoader(KML_LOADER_IDENTIFIER, args, this);
                }

            } else {
                mMapContainer.setVisibility(View.GONE);
            }

            // The address row is shown only for a valid location whose address is not empty and
            // not the two-character text of two double quotes.
            if (mapPart != null && (mapPart.isValid() && !TextUtils.isEmpty(mapPart.getLocationAddress()) && !mapPart.getLocationAddress().equalsIgnoreCase("\"\""))) {
                if (mLocationAddressTextView != null) {
                    ((ViewGroup) mLocationAddressTextView.getParent()).setVisibility(View.VISIBLE);
                    mLocationAddressTextView.setText(mapPart.getLocationAddress());
                }
            } else if (mLocationAddressTextView != null) {
                ((ViewGroup) mLocationAddressTextView.getParent()).setVisibility(View.GONE);
            }
        } else {
            // Items that are not location items never show a map.
            mMapContainer.setVisibility(View.GONE);
        }
    }

    @CallSuper
    protected void showDataOnMap(@NonNull GoogleMap googleMap, @NonNull LocationContentItem locationContentItem, @Nullable Kml parsedData, final boolean cacheValid) {
        // Bounds gather both KML corners and the marker position, so the camera fits both.
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        if (parsedData != null) {
            LatLngBounds kmlBounds = mKmlImporter.showKMLInMap(parsedData, googleMap);
            bounds.include(kmlBounds.northeast);
            bounds.include(kmlBounds.southwest);
        }

        if (locationContentItem.getMapPart().isValid()) {
            // The application's marker options manager may adjust the options for this item before
            // the marker is added.
            LocationContentItemMarkerOptionsAndDirectionManager optionsManager = ((OrchardApplication) getActivity().getApplication()).getMarkerOptionsManager();
            googleMap.addMarker((optionsManager.updateOptions(getActivity(),
                    new MarkerOptions().title(mLocationContentItem.getTitlePartTitle()).snippet(locationContentItem.getMapPart().getLocationAddress()).position(mLocationContentItem.getMapPart().getLatLng()), mLocationContentItem)));

            bounds.include(locationContentItem.getMapPart().getLatLng());
        }

        // With KML, the camera fits the combined bounds with the horizontal margin as padding;
        // without it, the camera centers on the item at the default zoom.
        if (parsedData != null) {
            getZoomSupport().updateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                            bounds.build(),
                            getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin)),
                    googleMap);
        } else {
            getZoomSupport().updateCamera(CameraUpdateFactory.newLatLngZoom(mLocationContentItem.getMapPart().getLatLng(), getResources().getInteger(R.integer.default_zoom)), googleMap);
        }
    }

    /**
     * @return the first KML media part whose URL ends with "kml", or null if there is none
     */
    private MediaPart extractMapPartKML(MapPart mapPart){
        // The match is a case-sensitive suffix check, so a URL ending in "KML" is not picked.
        List<MediaPart> kmls = mapPart.getKMLs();
        if (kmls != null){
            for (MediaPart mediaPart: kmls){
                if (mediaPart.getMediaUrl().endsWith("kml")){
                    return mediaPart;
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps onCompleted from touching the map after the view is gone; a new
        // view may ask for the route again.
        if (directionRequest != null){
            directionRequest.cancel();
            directionRequest = null;
        }
    }

    @Override
    public void onCompleted(Exception error, Route result) {
        // Cleared first so onMyLocationChange may start again; on an error result stays null and
        // mDirectionRoute is untouched, so the next location change retries.
        directionRequest = null;
        if (result != null) {
            mDirectionRoute = result;
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // The route is drawn only on the full map, in red; the camera then fits every
                    // decoded point with the internal padding.
                    googleMap.addPolyline(new PolylineOptions()
                            .addAll(mDirectionRoute.getDecodedPolyline()).color(Color.RED));

                    LatLngBounds.Builder bounds = LatLngBounds.builder();
                    for (int i = 0; i< mDirectionRoute.getDecodedPolyline().size(); i++){
                        bounds.include(mDirectionRoute.getDecodedPolyline().get(i));
                    }

                    getZoomSupport().updateCamera(CameraUpdateFactory.newLatLngBounds(
                            bounds.build(),
                            getResources().getDimensionPixelSize(R.dimen.content_details_internal_padding)), googleMap);
                }
            });

        }
    }

    protected void updateUIWithExpandedMap(boolean mapExpanded, boolean animate){

        // Stored before the animation starts, because onAnimationEnd reads it to choose the
        // toolbar items.
        mMapExpanded = mapExpanded;
        mMapTouchFilter.setMapExpanded(mapExpanded);

        int desiredHeight;
        if (mapExpanded){
            desiredHeight = getResources().getDimensionPixelSize(R.dimen.expanded_map_view_height);
        } else {
            desiredHeight = getResources().getDimensionPixelSize(R.dimen.content_item_detail_map_orginal_size);
        }

        // Only expanding changes GoogleMap settings; collapsing just swaps which view is visible.
        if (mapExpanded){
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // My-location needs the fine location permission, which is asked for below.
                    if (ActivityCompat.checkSelfPermission(mMapView.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(true);
                    }
                    googleMap.setOnMyLocationChangeListener(LocationContentItemDetailFragment.this);
                    googleMap.getUiSettings().setZoomGesturesEnabled(true);
                }
            });
            mLiteMapView.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
        } else {
            mLiteMapView.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
        }

        // The non-animated case still runs a 1 ms animation instead of setting the height
        // directly, so onAnimationEnd still updates the toolbar.
        long duration = animate ? getResources().getInteger(R.integer.animation_duration) : 1L;

        // Starts from the container's current height, which is 0 before the first layout, so the
        // call from onCreateView grows from 0 to the target.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mMapContainer.getHeight(), desiredHeight).setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams containerParam = mMapContainer.getLayoutParams();
                // Each frame writes the animated height into the layout params and sets them again
                // to trigger a relayout.
                containerParam.height = (Integer) animation.getAnimatedValue();
                mMapContainer.setLayoutParams(containerParam);
            }
        });
        // The fragment's onAnimationEnd swaps the expand and collapse menu items once the height
        // settles.
        valueAnimator.addListener(this);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();

        // The permission prompt comes only on expansion, after the animation has been started.
        if (mMapExpanded){
            checkPermissionLocationPermission();
        }
    }

    private void checkPermissionLocationPermission(){
        // Does nothing if already granted. If a rationale is due, an indefinite snackbar asks
        // first and its OK action sends the request. Otherwise the request is sent directly. Both
        // use REQUEST_CODE_LOCATION.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)){
                Snackbar.make(mMapView, R.string.error_location_required_to_show_route, Snackbar.LENGTH_INDEFINITE).
                        setAction(getString(android.R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
                            }
                        }).show();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
            }
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        LocationContentItemMarkerOptionsAndDirectionManager optionsManager = ((OrchardApplication) getActivity().getApplication()).getMarkerOptionsManager();

        MapPart mapPart = mLocationContentItem.getMapPart();
        // Directions are requested only while no route has arrived or is on the way, the location
        // is known, the marker manager allows it and the map part has a valid location.
        if (mDirectionRoute == null && directionRequest == null && location != null && optionsManager.shouldDisplayDirection(getActivity(), mLocationContentItem) && mapPart != null && mapPart.isValid()) {
            // The Request is kept so that later location updates wait for it; its result comes
            // back through onCompleted.
            directionRequest = new Request(getActivity(), location, mapPart.getLocation()).load(this);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the action opposite the current state is visible: expand while collapsed, collapse
        // while expanded.
        mapExpandToolbar.getMenu().findItem(R.id.action_expand_map).setVisible(!mMapExpanded);
        mapExpandToolbar.getMenu().findItem(R.id.action_collapse_map).setVisible(mMapExpanded);

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView to restore the map size.
        outState.putBoolean(STATE_MAP_EXPANDED, mMapExpanded);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When expanded, DOWN and MOVE stop the scroll view from intercepting, so drags pan the
        // map. UP lets it intercept again and consumes the event, and other actions are only
        // consumed. When collapsed, events go to the scroll view and its result is returned, so
        // the map scrolls with the content.
        boolean consumed = false;
        if (mMapExpanded){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN :
                    getContentScrollView().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE :
                    getContentScrollView().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP :
                    getContentScrollView().requestDisallowInterceptTouchEvent(false);
                    consumed = true;
                    break;
                default:
                    consumed = true;
                    break;
            }
        } else {
            consumed = getContentScrollView().onTouchEvent(event);
        }
        return consumed;
    }

    public MapView getMapView(){
        return mMapView;
    }

    @Override
    public void onDefaultDataLoadFailed(String orchardError, int errorCode) {

    }

    public MapZoomSupport getZoomSupport(){
        // Built on first use around the map container, so it needs onCreateView to have run.
        if (zoomSupport == null){
            zoomSupport = new MapZoomSupport(mMapContainer);
        }
        return zoomSupport;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // Any id other than the KML id gets a null loader.
        Loader<Object> loader = null;
        if (id == KML_LOADER_IDENTIFIER){
            String mediaPartURL = args.getString(KML_LOADER_MEDIA_URL);
            loader = new KMLLoader(getActivity(), mediaPartURL);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, final Object data) {

        // Only non-null data whose root feature is a KML Document is drawn; anything else leaves
        // the maps as loadDataInUI drew them.
        if (loader.getId() == KML_LOADER_IDENTIFIER){
            if (data != null){
                Feature parsedObject = ((Kml) data).getFeature();
                if (parsedObject instanceof Document){
                    if (mKmlImporter == null){
                        // Built once, with the resource flag deciding whether KML markers are
                        // shown, and reused for later results.
                        mKmlImporter = new KMLToMapImport(getActivity(), getResources().getBoolean(R.bool.content_item_detail_show_markers_in_kml));
                    }
                    getMapView().getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            // Cleared as loadDataInUI does, so its marker is not added twice.
                            googleMap.clear();
                            showDataOnMap(googleMap, mLocationContentItem, (Kml)data, true);
                        }
                    });
                    // Both maps get the KML overlay and marker; the lite one only if its view
                    // exists.
                    if (mLiteMapView != null){
                        mLiteMapView.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(GoogleMap googleMap) {
                                googleMap.clear();
                                showDataOnMap(googleMap, mLocationContentItem, (Kml)data, true);
                            }
                        });
                    }
                }
            }
        }

    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }


}
