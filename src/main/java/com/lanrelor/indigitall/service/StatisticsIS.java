package com.lanrelor.indigitall.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import unnamed.LocationFinder;
import unnamed.Logger;
import unnamed.StatisticsLocationListener;

/**
 * Servicio de estadísticas: busca la posición del dispositivo, obtiene su código postal y país y
 * envía los datos del dispositivo a indigitall (SendDeviceInformationIS).
 */
public class StatisticsIS extends IntentService {

	private Logger log = new Logger(StatisticsIS.class.getName());

	/**
	 * Última posición recibida; null si no hay una posición reciente.
	 */
	private Location lastLocation;

	public StatisticsIS() {
		super(StatisticsIS.class.getName());
	}

	public static Logger getLogger(StatisticsIS service) {
		return service.log;
	}

	public static void setLastLocation(StatisticsIS service, Location location) {
		service.lastLocation = location;
	}

	public static void triggerPostalCodeFetch(StatisticsIS service) {
		service.sendStatistics();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		log.info("Estadísticas: buscando localización");
		new LocationFinder().start(getApplicationContext(), new StatisticsLocationListener(this));
	}

	/**
	 * Sends the device data with the last location, and the postal code and country found for it.
	 * Without a location the data is sent without them.
	 */
	private void sendStatistics() {
		Intent deviceIntent = new Intent(getApplicationContext(), SendDeviceInformationIS.class);
		if (lastLocation != null) {
			deviceIntent.putExtra("latitude", String.valueOf(lastLocation.getLatitude()));
			deviceIntent.putExtra("longitude", String.valueOf(lastLocation.getLongitude()));
			try {
				List<Address> addresses = new Geocoder(getApplicationContext(), Locale.getDefault())
						.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					deviceIntent.putExtra("codigo_postal", addresses.get(0).getPostalCode());
					deviceIntent.putExtra("pais", addresses.get(0).getCountryCode());
				}
			} catch (IOException e) {
				log.warn("Código postal no disponible: " + e.getMessage());
			}
		}
		getApplicationContext().startService(deviceIntent);
	}
}
