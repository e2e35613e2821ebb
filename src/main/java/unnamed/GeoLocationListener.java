/*
 * Adapts the platform LocationListener callbacks to GeoLocationService: only location changes go
 * on, through the service's static handleLocationOf with the held service passed in.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.lanrelor.indigitall.pushwoosh.arellomobile.android.push.GeoLocationService;

/**
 * Hands each location update to its GeoLocationService.
 */
public class GeoLocationListener implements LocationListener {
	final GeoLocationService service;

	public GeoLocationListener(GeoLocationService service) {
		this.service = service;
	}

	@Override
	public void onLocationChanged(Location location) {
		GeoLocationService.handleLocationOf(service, location);
	}

	/**
	 * Provider status, enable and disable events are dropped here, so the service hears nothing of
	 * them.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
