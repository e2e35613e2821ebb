package com.veldadex.oferplan.ui.deal;

import com.google.android.gms.maps.GoogleMap;
import com.veldadex.oferplan.ui.OpfMapAbstractActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.aaa;
import unnamed.Deal;
import unnamed.DealCameraChangeListener;
import unnamed.DealClusterRenderer;
import unnamed.DealInfoWindowAdapter;
import unnamed.DealMapItem;
import unnamed.DealMarkerClickListener;
import unnamed.DealMarkerZoomListener;
import unnamed.PickupPoint;
import unnamed.zy;
import unnamed.zz;

/**
 * Registers this activity for the four cluster callbacks, which set up in setupMap wires to the
 * cluster manager.
 */
public abstract class UsuarioDealMapAbstractActivity extends OpfMapAbstractActivity<Deal> implements aaa.b<DealMapItem>, aaa.c<DealMapItem>, aaa.d, aaa.e {
	private static final String TAG2 = UsuarioDealMapAbstractActivity.class.getSimpleName();
	
	public Map<Integer, Deal> dealsById = new HashMap<Integer, Deal>();
	
	public static String getTag2() {
		return TAG2;
	}
	
	public void addDeal(Deal deal) {
		if (deal.getAddresses() != null) {
			for(PickupPoint place : deal.getAddresses()) {
				addPlaceMarker(place, deal);
				// Runs once per address with the same key, so each deal id keeps one entry. A
				// later deal with the same id replaces it. Deals with null addresses are never
				// stored.
				dealsById.put(deal.getId(), deal);
			}
		}
	}
	
	protected void addPlaceMarker(PickupPoint place, Deal deal) {
		// Needs setupMap to have run first, because clusterManager is only assigned there.
		clusterManager.a(new DealMapItem(deal, place));
	}
	
	public void onDealSelected(DealMapItem dealMapItem) {}
	
	@Override
	protected void setupMap(GoogleMap googleMap) {
		super.setupMap(googleMap);
		
		clusterManager = new aaa<DealMapItem>(this, googleMap);
		
		DealClusterRenderer dealClusterRenderer = new DealClusterRenderer(this, this, googleMap, clusterManager);
		clusterManager.a(dealClusterRenderer);
		// the casts pick the listener overload to register
		clusterManager.a((aaa.b) this);
		clusterManager.a((aaa.c) this);
		clusterManager.a((aaa.d) this);
		clusterManager.a((aaa.e) this);
		googleMap.setOnMarkerClickListener(new DealMarkerClickListener(this));
		googleMap.setOnCameraChangeListener(new DealCameraChangeListener(this));
	}
	
	private aaa<DealMapItem> clusterManager;

	@Override
	public boolean a(zy<DealMapItem> cluster) {
		return false;
	}

	@Override
	public boolean a(zz clusterItem) {
		// The cast holds because only DealMapItem instances are added to this cluster manager.
		return onDealMarkerClick((DealMapItem)clusterItem);
	}

	@Override
	public void b(zy<DealMapItem> cluster) {
	}

	@Override
	public void b(zz clusterItem) {
		onDealSelected((DealMapItem)clusterItem);
	}
	
	/**
	 * Hook for subclasses. The default returns false.
	 */
	public boolean onDealMarkerClick(DealMapItem dealMapItem) {
		return false;
	}
	
	@Override
	protected GoogleMap.OnMarkerClickListener getMarkerClickListener() {
		return new DealMarkerZoomListener(this);
	}

	@Override
	protected GoogleMap.InfoWindowAdapter getInfoWindowAdapter() {
		return new DealInfoWindowAdapter(this);
	}

	public aaa<DealMapItem> getClusterManager() {
		return clusterManager;
	}
	
}
