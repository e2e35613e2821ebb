/*
 * Listener registered for both providers of one LocationFinder. The first fix from either provider
 * cancels the finder's timeout timer, passes the location to its callback and unregisters both of
 * its listeners.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsListener implements LocationListener {
    final LocationFinder finder;

    GpsListener(LocationFinder locationFinder) {
        finder = locationFinder;
    }

    @Override
    public void onLocationChanged(Location location) {
        finder.logger.log("Posición GPS");
        // The timer is cancelled first so the fallback TimeoutTask does not also report a
        // location.
        finder.timeoutTimer.cancel();

        finder.callback.onLocation(location);
        finder.locationManager.removeUpdates(finder.gpsListener);

        finder.locationManager.removeUpdates(finder.networkListener);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
