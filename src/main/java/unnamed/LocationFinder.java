/*
 * Asks the GPS and network providers for live updates and hands the first fix, or a fallback after
 * 30 seconds, to a LocationCallback. start records the context and callback, registers a listener
 * for each enabled provider and schedules a TimeoutTask. The listeners and the task both use the
 * package-private fields to cancel the timer, unregister updates and call back. If no provider is
 * enabled, only the timeout path answers.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Retrieves the current location of the device.
 * <p>
 * If no fix arrives within the timeout, the newest last known location is
 * returned, as long as it is within the configured statistics interval.
 */
public class LocationFinder {
    private Context context;
    LocationCallback callback;
    LocationManager locationManager;
    LocationListener gpsListener;
    LocationListener networkListener;
    Logger logger = new Logger(LocationFinder.class.getName());

    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    /**
     * start assigns this before building the TimeoutTask, because the task copies the field when
     * it is constructed.
     */
    Timer timeoutTimer;

    public LocationFinder() {
        // Both providers use the same listener class, so the first fix from either one ends the
        // search.
        gpsListener = new GpsListener(this);
        networkListener = new GpsListener(this);
    }

    public boolean start(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;

        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        // Any exception leaves the flag false, so that provider is skipped both here and in the
        // timeout fallback.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // Request GPS updates when the GPS provider is enabled
        if (gpsEnabled) {
            // Zero minimum time and distance ask for every update, but the listener unregisters
            // after the first one.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    0, 0, gpsListener);
        }

        if (networkEnabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    0, 0, networkListener);
        }

        // Schedule a timeout after 30 seconds so we don't wait forever for the positions
        timeoutTimer = new Timer();
        // Each start creates its own Timer, and the task fires after 30000 ms.
        timeoutTimer.schedule(new TimeoutTask(), 30000);

        return true;
    }

    class TimeoutTask extends TimerTask {
        /**
         * The timer is captured at construction, so this is the one created in the same start call
         * even if start runs again.
         */
        private final Timer timer = timeoutTimer;

        @Override
        public void run() {
            timer.cancel();
            logger.log("Buscando posición antigua");
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);

            Location netLoc = null;
            Location gpsLoc = null;

            if (gpsEnabled) {
                gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (networkEnabled) {
                netLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            // When both last known locations exist, the newer one wins and a tie goes to the
            // network fix. When only one exists, that one is used.
            if (gpsLoc != null && netLoc != null) {
                if (gpsLoc.getTime() <= netLoc.getTime()) {
                    gpsLoc = netLoc;
                }
            }
            else {
                if (gpsLoc == null) {
                    gpsLoc = null;
                }
                if (netLoc != null) {
                    gpsLoc = netLoc;
                }
            }

            if (gpsLoc != null) {
                logger.log("Tenemos posicion");

                // The s2m_statistics preference is an age limit in milliseconds, and an empty
                // value skips the check. Example: with "600000", a fix older than ten minutes is
                // dropped and the callback gets null.
                String interval = PreferencesManager.getInstance(context)
                        .getString("s2m_statistics", "");

                logger.log("Intervalo:  " + interval);

                if (interval != null && interval.length() > 0) {
                    Long l = Long.valueOf(interval);
                    if (gpsLoc.getTime() > System.currentTimeMillis() - l) {
                        logger.log("última posición conocida VALIDA");
                    } else {
                        logger.log("última posición NO VALIDA");
                        gpsLoc = null;
                    }
                }
            }

            // Runs on the Timer's background thread, and the location may be null when nothing
            // usable was found.
            callback.onLocation(gpsLoc);
        }
    }

    /**
     * Receives either a live fix from GpsListener or the timeout result, which can be null.
     */
    public static abstract class LocationCallback {
        public abstract void onLocation(Location location);
    }
}
