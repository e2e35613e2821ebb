/*
 * Opens the deal map for a location and zoom, optionally filtered by a menu entry, and uses the
 * starting zoom to decide how widely to load deals. createIntent encodes the menu entry as a
 * header name plus a categoryId or sectionId extra, and populateViews rebuilds a MenuItem2 from
 * those extras. initVariables turns the initial zoom into a search radius, and populateViews loads
 * either all deals or only the deals within that radius of the initial center. zoomOutToFitDeals
 * widens the camera until a loaded deal address is in view.
 */
package com.veldadex.oferplan.ui.deal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.veldadex.oferplan.ui.OpfMapAbstractActivity;

import org.json.JSONException;

import unnamed.ScreenActivity;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.Deal;
import unnamed.DealInfoWindowClickListener;
import unnamed.DealMapLoadCallback;
import unnamed.DealMapReloadCallback;
import unnamed.DealSource;
import unnamed.Logger2;
import unnamed.PickupPoint;
import unnamed.MenuItem2;
import unnamed.PageTrackingInfo;

public class UsuarioDealMapActivity extends UsuarioDealMapAbstractActivity {
	
	private static final String TAG3 = UsuarioDealMapActivity.class.getSimpleName();
	
	/**
	 * Only the types category and section add an id extra. Any other type sends just the header
	 * name, which populateViews reads back as a home entry.
	 */
	public static Intent createIntent(Context context, LatLng location, float zoom, MenuItem2 menuEntry) {
		Intent intent = OpfMapAbstractActivity.createIntentWithLocation(context, UsuarioDealMapActivity.class, location, zoom);
		if (menuEntry != null) {
			intent.putExtra("menuEntryHeaderName", menuEntry.getName());
			if ("category".equalsIgnoreCase(menuEntry.getType()))
				intent.putExtra("categoryId", menuEntry.getId());
			if ("section".equalsIgnoreCase(menuEntry.getType()))
				intent.putExtra("sectionId", menuEntry.getId());
		}
		return intent;
	}
	
	public static void launchForResult(Activity activity, int requestCode, LatLng location, float zoom, MenuItem2 menuEntry) {
		Intent intent = createIntent(activity, location, zoom, menuEntry);
		activity.startActivityForResult(intent, requestCode);
	}

	public static String getTag3() {
		return TAG3;
	}

	@Override
	public void setupMap(GoogleMap googleMap) {
		super.setupMap(googleMap);
	}

	@Override
	public GoogleMap.OnInfoWindowClickListener getInfoWindowClickListener() {
		return new DealInfoWindowClickListener(this);
	}
	
	@Override
	public PageTrackingInfo getViewTrackingInfo() {
		return new PageTrackingInfo("mapa", "", "mapa", "mapa").setName("mapas");
	}
	
	private double radiusM = 100000d;
	
	@Override
	public void initVariables(Intent intent) throws JSONException {
		super.initVariables(intent);
		
		int zoomOffset = 14;
		// The radius doubles for each zoom level below 14 and halves for each level above it: zoom
		// 14 gives 100000, 13 gives 200000, 12 gives 400000 and 15 gives 50000.
		radiusM = 100000 * Math.pow(2.0, zoomOffset - getInitialZoom());
		
		Logger2.d2(TAG3, String.format("zoom=%1.1f radiusM=%1.0f", getInitialZoom(), radiusM));
	}
	
	// zooms out step by step until at least one deal address is visible
	public void zoomOutToFitDeals() {
		GoogleMap map = getMap();
		CameraPosition cp = map.getCameraPosition();
		float zoom = cp.zoom;
		// Each pass rereads the visible bounds after the previous moveCamera and then divides the
		// zoom by 1.2. Starting at 12 with no address in view, it checks at 12, 10 and about 8.33,
		// then stops at about 6.94, so the final zoom can fall below 8. With no loaded deals it
		// keeps zooming out until the loop ends.
		while (zoom > 8f) {
			LatLngBounds visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
			for(Deal deal : dealsById.values()) {
				if (deal.getAddresses() != null) {
					for(PickupPoint address : deal.getAddresses()) {
						if (visibleBounds.contains(address.getLocation()))
							return;
					}
				}
			}
			zoom = (float) (zoom / 1.2);
			map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode) {
		case 1:
			// Request code 1 with a showCredits action hands the result on to this activity's
			// caller and closes the map.
			if (resultCode == Activity.RESULT_OK && "showCredits".equals(data.getAction())) {
				setResult(Activity.RESULT_OK, data);
				finish();
			}
			break;
		}
	}
	
	@Override
	public void populateViews() {
		super.populateViews();
		
		Intent intent = getIntent();
		MenuItem2 menuEntry = new MenuItem2();
		menuEntry.setType("home");
		menuEntry.setName(intent.getStringExtra("menuEntryHeaderName"));
		int categoryId = intent.getIntExtra("categoryId", -1);
		// A value of -1 means the extra is absent, so 0 counts as a real id. If both extras are
		// present, the section id wins because it is applied last.
		if (categoryId >= 0) {
			menuEntry.setType("category");
			menuEntry.setId(categoryId);
		}
		int sectionId = intent.getIntExtra("sectionId", -1);
		if (sectionId >= 0) {
			menuEntry.setType("section");
			menuEntry.setId(sectionId);
		}
		menuEntryHelper.bind(menuEntry);
		
		// A radius above 200000, which means a starting zoom below 13, loads every deal through
		// DealMapLoadCallback. Zoom 13 and higher load only nearby deals, filtered by the menu
		// entry.
		if (radiusM > 200000)
			ApiClient.loadDeals((ScreenActivity) this, (DealSource) null, (ApiCallback) new DealMapLoadCallback(this));
		else
			ApiClient.loadNearbyDeals(this, getInitialCenter(), radiusM, menuEntry, new DealMapReloadCallback(this));
	}
	
}
