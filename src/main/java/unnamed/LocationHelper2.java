/*
 * Returns the device's last known position without requesting new updates. It tries the best
 * enabled fine-accuracy provider, then the best coarse one, then every provider, keeping the first
 * fix that is not null. getLatLng wraps the result in a Maps LatLng.
 */
package unnamed;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

public class LocationHelper2 {

    public static double[] getLocation(Context context) {
        // Get location
        LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Because this starts out null, the fine-accuracy block always runs.
        Location currentLocation = null;

        // Try getting FINE provider
        if (currentLocation == null) {
            Criteria c = new Criteria();
            c.setAccuracy(Criteria.ACCURACY_FINE);
            // Passing true limits the choice to enabled providers.
            String bestProvider = mgr.getBestProvider(c, true);
            if (bestProvider != null) {
                // getLastKnownLocation needs location permission; the platform throws
                // SecurityException without it, and nothing here catches it.
                currentLocation = mgr.getLastKnownLocation(bestProvider);
            }
        }

        // Try getting COARSE provider if FINE isn't available
        if (currentLocation == null) {
            Criteria c = new Criteria();
            c.setAccuracy(Criteria.ACCURACY_COARSE);
            String bestProvider = mgr.getBestProvider(c, true);
            if (bestProvider != null) {
                currentLocation = mgr.getLastKnownLocation(bestProvider);
            }
        }

        // Get any provider if the ones above aren't available
        for (String provider : mgr.getAllProviders()) {
            if (currentLocation == null) {
                // getAllProviders is not filtered by enabled state, and once a fix is found the
                // remaining providers are skipped.
                currentLocation = mgr.getLastKnownLocation(provider);
            }
        }

        // Return latitude and longitude of the current location
        if (currentLocation != null) {
            // Index 0 holds latitude and index 1 holds longitude, which getLatLng relies on.
            return new double[]{currentLocation.getLatitude(), currentLocation.getLongitude()};
        }
        // Null when no provider has a cached fix.
        return null;
    }

    public static LatLng getLatLng(Context context) {
        LatLng result = null;
        double[] location = getLocation(context);
        if (location != null) {
            result = new LatLng(location[0], location[1]);
        }
        return result;
    }
}
