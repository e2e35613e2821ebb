/*
 * Shows the pickup addresses of one deal on a map. The intent carries the deal as detail JSON,
 * plus the targeted address as JSON when only one is shown. initVariables parses both back and
 * fills direcciones with either that single address or all of the deal's addresses. onMapReady
 * then adds a marker for each entry, and the info-window adapter and click listener reach the deal
 * and the shared mapLayout view through the static accessors. The tracking info depends on the
 * parsed deal's canonical URL.
 */
package com.veldadex.oferplan.ui.deal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.veldadex.oferplan.ui.OpfMapAbstractActivity;
import com.veldadex.oferplan.ui.direccion.DireccionMapAbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Deal;
import unnamed.DireccionInfoWindowAdapter;
import unnamed.DireccionInfoWindowClickListener;
import unnamed.PickupPoint;
import unnamed.PageTrackingInfo;
import unnamed.ValueUtils;

public class UsuarioDireccionMapActivity extends DireccionMapAbstractActivity {
	
	private static final String TAG4 = UsuarioDireccionMapActivity.class.getSimpleName();
	
	private PageTrackingInfo viewTrackingInfo = null;
	
	public static Intent createIntent(Context context, Deal deal) {
		// A deal with exactly one address opens centered on that address at zoom 16. Otherwise the
		// camera frames the bounds of all the addresses and no single address is sent, so every
		// address gets a marker. The bounds path needs at least one address, because
		// LatLngBounds.Builder.build throws when nothing was included.
		Intent intent;
		if (deal.getAddresses().size() == 1)
			intent = createIntentWithPlace(context, deal, deal.getAddresses().get(0));
		else {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (PickupPoint address : deal.getAddresses())
				builder.include(address.getLocation());
			intent = OpfMapAbstractActivity.createIntentWithBounds(context, UsuarioDireccionMapActivity.class, builder.build());
			intent.putExtra("dealDetailJsonObject", deal.getDetailJson().toString());
		}
		
		return intent;
	}
	
	public static Intent createIntentWithPlace(Context context, Deal deal, PickupPoint place) {
		Intent intent = OpfMapAbstractActivity.createIntentWithLocation(context, UsuarioDireccionMapActivity.class, place.getLocation(), 16.0f);
		intent.putExtra("dealDetailJsonObject", deal.getDetailJson().toString());
		intent.putExtra("direccionJsonObject", place.toJson().toString());
		
		return intent;
	}
	
	public static void launchForResult(Activity activity, int requestCode, Deal deal) {
		Intent intent = createIntent(activity, deal);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void launchForResult(Activity activity, int requestCode, Deal deal, PickupPoint place) {
		Intent intent = createIntentWithPlace(activity, deal, place);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static String getTag4() {
		return TAG4;
	}

	public static Deal getDeal(UsuarioDireccionMapActivity activity) {
		return activity.deal;
	}

	/**
	 * getInfoWindowLayout, getActivityContext and getInfoWindowView all return the same mapLayout
	 * field, which setInfoWindowLayout overwrites.
	 */
	public static View getInfoWindowLayout(UsuarioDireccionMapActivity activity) {
		return activity.mapLayout;
	}

	public static void setInfoWindowLayout(UsuarioDireccionMapActivity activity, View infoWindowLayout) {
		activity.mapLayout = infoWindowLayout;
	}

	public static View getActivityContext(UsuarioDireccionMapActivity activity) {
		return activity.mapLayout;
	}

	public static View getInfoWindowView(UsuarioDireccionMapActivity activity) {
		return activity.mapLayout;
	}

	/**
	 * Depends on initVariables having filled direcciones; every marker pairs the same deal with
	 * one of its places.
	 */
	@Override
	public void onMapReady() {
		// recorremos la lista de places y las añadimos al mapa de google
		for(PickupPoint place : direcciones) {
			addPlaceMarker(deal, place);
		}
	}
	
	@Override
	public GoogleMap.OnInfoWindowClickListener getInfoWindowClickListener() {
		return new DireccionInfoWindowClickListener(this);
	}

	@Override
	public GoogleMap.InfoWindowAdapter getInfoWindowAdapter() {
		return new DireccionInfoWindowAdapter(this);
	}

	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		// Stays null until initVariables has parsed the deal. Once built it is kept, so later
		// changes to deal do not change it.
		if (viewTrackingInfo == null && deal != null)
			viewTrackingInfo = new PageTrackingInfo("ofertas-del-dia", null, deal.getCanonicalUrl(), "mapa").setName("oferta.mapas");
		
		return viewTrackingInfo;
	}
	
	private Deal deal;
	
	private List<PickupPoint> direcciones = new ArrayList<PickupPoint>();
	
	@Override
	public void initVariables(Intent intent) throws JSONException {
		super.initVariables(intent);
		
		String dealDetailJson = intent.getStringExtra("dealDetailJsonObject");
		deal = new Deal();
		deal.parseDetail(new JSONObject(dealDetailJson));
		
		String direccionJson = intent.getStringExtra("direccionJsonObject");
		// When isEmptyString holds for the extra, as with the multi-address intent that never sets
		// it, all addresses of the parsed deal are shown.
		if (!ValueUtils.isEmptyString(direccionJson)) {
			PickupPoint place = new PickupPoint();
			place.fromJson(new JSONObject(direccionJson));
			direcciones.add(place);
		} else
			direcciones.addAll(deal.getAddresses());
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
