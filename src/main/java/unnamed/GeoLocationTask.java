/*
 * The background step looks up a LocationResult for the given Location and stores it in a field.
 * The post-execute step then holds the service's lock, asks the service for GPS and network
 * provider locations with one shared timeout, and resets the service's sent flag to false.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lanrelor.indigitall.pushwoosh.arellomobile.android.push.GeoLocationService;

public class GeoLocationTask extends BackgroundTask {
	final GeoLocationService service;
	final Location location;
	
	protected LocationResult result;
	
	public GeoLocationTask(GeoLocationService service, Context context, Location location) {
		super(context);
		this.service = service;
		this.location = location;
	}
	
	@Override
	protected void performInBackground(Context context) {
		result = LocationHelper.getLocationResult(context, location);
	}
	
	protected void applyLocationResult(Void result) {
		super.onPostExecute(result);
		
		synchronized (GeoLocationService.getLock(service)) {
			// A null result, or a timeout below 10, gives 10; a timeout of 60 stays 60.
			long timeout = Math.max(10L, this.result != null ? this.result.getTimeout() : 0);
			
			GeoLocationService.getProviderLocation(service, LocationManager.GPS_PROVIDER, timeout);
			GeoLocationService.getProviderLocation(service, LocationManager.NETWORK_PROVIDER, timeout);
			GeoLocationService.setSent(service, false);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		applyLocationResult((Void) result);
	}
}
