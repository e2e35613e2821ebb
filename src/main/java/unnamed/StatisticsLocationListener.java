/*
 * Callback for a LocationFinder run for the statistics service. It logs that a location arrived,
 * stores it on the service (null when none was found), then calls triggerPostalCodeFetch.
 */
package unnamed;

import android.location.Location;

import com.lanrelor.indigitall.service.StatisticsIS;

public class StatisticsLocationListener extends LocationFinder.LocationCallback {
    final StatisticsIS statisticsService;

    public StatisticsLocationListener(StatisticsIS service) {
        statisticsService = service;
    }

    @Override
    public void onLocation(Location location) {
        StatisticsIS.getLogger(statisticsService).log("Localización recibida");
        StatisticsIS.setLastLocation(statisticsService, location);
        StatisticsIS.triggerPostalCodeFetch(statisticsService);
    }
}
