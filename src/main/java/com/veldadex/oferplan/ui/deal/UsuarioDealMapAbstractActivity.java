/*
 * Puts deals on a Google map as clustered markers, one DealMapItem for each pickup address of each
 * deal, and passes marker and info-window clicks to hooks that subclasses can override. setupMap
 * builds the cluster manager, attaches a DealClusterRenderer and registers this activity as the
 * cluster and item listener, so it must run before any addDeal call. Item clicks go to
 * onDealMarkerClick and item info-window clicks go to onDealSelected, and both do nothing by
 * default. Static accessors let helper classes read the cluster manager and read or replace the
 * shared mapLayout view.
 */
package com.veldadex.oferplan.ui.deal;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.veldadex.oferplan.ui.OpfMapAbstractActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClusterManager;
import unnamed.Deal;
import unnamed.DealCluster;
import unnamed.DealCameraChangeListener;
import unnamed.DealClusterRenderer;
import unnamed.DealInfoWindowAdapter;
import unnamed.DealMapItem;
import unnamed.DealMarkerClickListener;
import unnamed.DealMarkerZoomListener;
import unnamed.MapItem2;
import unnamed.PickupPoint;

public abstract class UsuarioDealMapAbstractActivity extends OpfMapAbstractActivity<Deal> implements ClusterManager.OnClusterClickListener<DealMapItem>, ClusterManager.OnClusterInfoWindowClickListener<DealMapItem>, ClusterManager.OnClusterItemClickListener, ClusterManager.OnClusterItemInfoWindowClickListener {
	private static final String TAG2 = UsuarioDealMapAbstractActivity.class.getSimpleName();
	
	/**
	 * Holds each deal that was added with at least one address, keyed by deal id; a later deal
	 * with the same id replaces the earlier one.
	 */
	public Map<Integer, Deal> dealsById = new HashMap<Integer, Deal>();
	
	public static String getTag2() {
		return TAG2;
	}
	
	/**
	 * A deal whose address list is null adds no markers and is not recorded. Because the put runs
	 * inside the loop, a deal with an empty list is not recorded either.
	 */
	public void addDeal(Deal deal) {
		if (deal.getAddresses() != null) {
			for(PickupPoint place : deal.getAddresses()) {
				addPlaceMarker(place, deal);
				dealsById.put(deal.getId(), deal);
			}
		}
	}
	
	protected void addPlaceMarker(PickupPoint place, Deal deal) {
		clusterManager.addItem(new DealMapItem(deal, place));
	}
	
	public void onDealSelected(DealMapItem dealMapItem) {}
	
	@Override
	public void setupMap(GoogleMap googleMap) {
		super.setupMap(googleMap);
		
		clusterManager = new ClusterManager<DealMapItem>(this, googleMap);
		
		DealClusterRenderer dealClusterRenderer = new DealClusterRenderer(this, this, googleMap, clusterManager);
		clusterManager.setRenderer(dealClusterRenderer);
		// the casts pick the listener overload to register
		clusterManager.setOnClusterClickListener((ClusterManager.OnClusterClickListener) this);
		clusterManager.setOnClusterInfoWindowClickListener((ClusterManager.OnClusterInfoWindowClickListener) this);
		clusterManager.setOnClusterItemClickListener((ClusterManager.OnClusterItemClickListener) this);
		clusterManager.setOnClusterItemInfoWindowClickListener((ClusterManager.OnClusterItemInfoWindowClickListener) this);
		googleMap.setOnMarkerClickListener(new DealMarkerClickListener(this));
		googleMap.setOnCameraChangeListener(new DealCameraChangeListener(this));
	}
	
	/**
	 * Created in setupMap and null before it, so addPlaceMarker only works once setupMap has run.
	 */
	private ClusterManager<DealMapItem> clusterManager;

	@Override
	public boolean onClusterClick(DealCluster<DealMapItem> cluster) {
		return false;
	}

	@Override
	public boolean onClusterItemClick(MapItem2 clusterItem) {
		return onDealMarkerClick((DealMapItem)clusterItem);
	}

	@Override
	public void onClusterInfoWindowClick(DealCluster<DealMapItem> cluster) {
	}

	@Override
	public void onClusterItemInfoWindowClick(MapItem2 clusterItem) {
		onDealSelected((DealMapItem)clusterItem);
	}
	
	public boolean onDealMarkerClick(DealMapItem dealMapItem) {
		return false;
	}
	
	@Override
	public GoogleMap.OnMarkerClickListener getMarkerClickListener() {
		return new DealMarkerZoomListener(this);
	}

	@Override
	public GoogleMap.InfoWindowAdapter getInfoWindowAdapter() {
		return new DealInfoWindowAdapter(this);
	}

	public ClusterManager<DealMapItem> getClusterManager() {
		return clusterManager;
	}

	public static ClusterManager<DealMapItem> getMapListener(UsuarioDealMapAbstractActivity activity) {
		return activity.clusterManager;
	}

	/**
	 * getInfoWindowLayout, getActivityContext and getInfoWindowView all return the same mapLayout
	 * field, which setInfoWindowLayout overwrites.
	 */
	public static View getInfoWindowLayout(UsuarioDealMapAbstractActivity activity) {
		return activity.mapLayout;
	}

	public static void setInfoWindowLayout(UsuarioDealMapAbstractActivity activity, View infoWindowLayout) {
		activity.mapLayout = infoWindowLayout;
	}

	public static View getActivityContext(UsuarioDealMapAbstractActivity activity) {
		return activity.mapLayout;
	}

	public static View getInfoWindowView(UsuarioDealMapAbstractActivity activity) {
		return activity.mapLayout;
	}
	
}
