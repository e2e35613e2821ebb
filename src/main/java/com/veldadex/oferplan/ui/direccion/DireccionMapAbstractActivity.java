/*
 * Adds map markers for pickup points, taking each marker's icon from the selected deal's category,
 * and supplies the marker-click and info-window handlers that the base map activity asks for. Each
 * marker carries the pickup point's JSON as its snippet, so the place data travels with the
 * marker. Static helpers read and replace the inherited mapLayout view for code outside the class.
 */
package com.veldadex.oferplan.ui.direccion;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.OpfMapAbstractActivity;

import java.util.Random;

import unnamed.DireccionMapInfoWindowAdapter;
import unnamed.DireccionMarkerZoomListener;
import unnamed.Deal;
import unnamed.PickupPoint;
import unnamed.PoiCategory;

public abstract class DireccionMapAbstractActivity extends OpfMapAbstractActivity<PickupPoint> {

    private static final String TAG = DireccionMapAbstractActivity.class.getSimpleName();

    public Marker addPlaceMarker(Deal selectedDeal, PickupPoint selectedPlace) {
        // In debuggable builds, a travel-category marker is added at the same position with a
        // one-in-four chance (nextInt(4) gives 0 to 3). This draw is independent of the services
        // marker below, and the marker is not returned.
        if (OpfApplication.isDebuggable()) {
            // place in a random type for testing
            if (new Random().nextInt(4) == 0) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(selectedPlace.getLocation())
                        .icon(PoiCategory.TRAVEL.getDescriptor())
                        .snippet(selectedPlace.toJson().toString());

                getMap().addMarker(markerOptions);
            }
        }

        // get the descriptor according to the current deal
        BitmapDescriptor dealDescriptior = selectedDeal.getCategory().getDescriptor();
        MarkerOptions markerOptions = new MarkerOptions()
                .position(selectedPlace.getLocation())
                .icon(dealDescriptior)
                .snippet(selectedPlace.toJson().toString());

        // This is the marker that is returned, whatever extra debug markers are drawn at the same
        // spot.
        Marker dealMarker = getMap().addMarker(markerOptions);

        if (OpfApplication.isDebuggable()) {
            // place in a random type for testing
            if (new Random().nextInt(4) == 0) {
                MarkerOptions markerOptions2 = new MarkerOptions()
                        .position(selectedPlace.getLocation())
                        .icon(PoiCategory.SERVICES.getDescriptor())
                        .snippet(selectedPlace.toJson().toString());

                getMap().addMarker(markerOptions2);
            }
        }

        return dealMarker;
    }

    @Override
    public GoogleMap.OnMarkerClickListener getMarkerClickListener() {
        return new DireccionMarkerZoomListener(this);
    }

    @Override
    public GoogleMap.InfoWindowAdapter getInfoWindowAdapter() {
        return new DireccionMapInfoWindowAdapter(this);
    }

    /**
     * All three getters return the same inherited mapLayout field, and setMapView replaces it.
     */
    public static View getMapView(DireccionMapAbstractActivity activity) {
        return activity.mapLayout;
    }

    public static void setMapView(DireccionMapAbstractActivity activity, View mapView) {
        activity.mapLayout = mapView;
    }

    public static View readMapView(DireccionMapAbstractActivity activity) {
        return activity.mapLayout;
    }

    public static View fetchMapView(DireccionMapAbstractActivity activity) {
        return activity.mapLayout;
    }

    @Override
    public void loadViews() {
        super.loadViews();
    }

    @Override
    public void populateViews() {
        super.populateViews();
    }

}
