/*
 * Finds the device location on each start and hands one position to a GeoLocationTask. Each start
 * holds a partial wake lock, registers for GPS and network updates, and passes the better cached
 * fix to handleLocation. Later fixes can come through GeoLocationListener, which reaches back
 * through the static accessors. The lock and the sent flag let only one position through until
 * sent is reset via setSent. onDestroy stops updates and releases the wake lock.
 */
package com.lanrelor.indigitall.pushwoosh.arellomobile.android.push;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import unnamed.ConnectivityHelper;
import unnamed.GeoLocationListener;
import unnamed.GeoLocationTask;
import unnamed.TaskExecutor;

public class GeoLocationService extends Service
{
	private final LocationListener locationListener = new GeoLocationListener(GeoLocationService.this);
	private LocationManager locationManager;
	private PowerManager.WakeLock wakeLock;
	private Location lastLocation;
	/**
	 * Minimum distance in meters from the last requestLocation call; after locate it is 10.
	 * handleLocation uses it to drop fixes too close to the last one.
	 */
	private long minDistance;
	private final Object lock = new Object();
	private boolean sent = false;

	/**
	 * handleLocationOf takes the lock itself, but getProviderLocation and setSent do not.
	 */
	public static Location getProviderLocation(GeoLocationService service, String locationProvider, long minDistance)
	{
		return service.requestLocation(locationProvider, minDistance);
	}

	public static Object getLock(GeoLocationService service)
	{
		return service.lock;
	}

	public static void handleLocationOf(GeoLocationService service, Location position)
	{
		service.handleLocation(position);
	}

	public static boolean setSent(GeoLocationService service, boolean sent)
	{
		service.sent = sent;
		return sent;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Relies on locate having run from onStartCommand, which sets both fields.
		locationManager.removeUpdates(locationListener);
		wakeLock.release();
		wakeLock = null;
		locationManager = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		locate();
		return START_STICKY;
	}

	private void locate()
	{
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// The wake lock is acquired once per instance, so repeated starts do not stack holds, and
		// onDestroy releases that single hold.
		if(wakeLock == null)
		{
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
			wakeLock.acquire();
		}
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		Location gpsLocation = null, networkLocation = null;
		// Updates are removed and re-requested under the lock, so handleLocation, which takes the
		// same lock, cannot run in between.
		synchronized(lock)
		{
			locationManager.removeUpdates(locationListener);
			gpsLocation = requestLocation(LocationManager.GPS_PROVIDER, 10L);
			networkLocation = requestLocation(LocationManager.NETWORK_PROVIDER, 10L);
		}

		// With two fixes the better one is chosen. With none, nothing is sent now and the service
		// waits for listener updates.
		if(gpsLocation != null && networkLocation != null)
		{
			handleLocation(chooseBetterLocation(gpsLocation, networkLocation));
		}
		else if(gpsLocation != null)
		{
			handleLocation(gpsLocation);
		}
		else if(networkLocation != null)
		{
			handleLocation(networkLocation);
		}
	}
	
	private Location requestLocation(String locationProvider, long minDistance)
	{
		this.minDistance = minDistance;

		try
		{
			// A disabled provider or any exception, such as a missing location permission, yields
			// null. Updates come every 10 s, and the cached fix is returned at once, which may be
			// old or null.
			if(locationManager.isProviderEnabled(locationProvider))
			{
				locationManager.requestLocationUpdates(locationProvider, 10000L, minDistance, locationListener);
				return locationManager.getLastKnownLocation(locationProvider);
			}
		}
		catch (Exception e)
		{
			Log.e(getClass().getName(), "Check ACCESS_FINE_LOCATION permission", e);
		}

		return null;
	}


	private void handleLocation(Location position)
	{
		synchronized(lock)
		{
			if(!sent)
			{
				// Example: with minDistance 10, a fix 6 m from the last handled one is dropped and
				// updates keep coming; when offline, every fix is dropped.
				if(!ConnectivityHelper.isOnline(GeoLocationService.this) || (lastLocation != null && position.distanceTo(lastLocation) <  minDistance))
				{
					return;
				}
				lastLocation = position;

				// Updates stop and sent is set before the task is queued, so later fixes are
				// ignored until sent is reset.
				locationManager.removeUpdates(locationListener);
				sent = true;
				TaskExecutor.execute(new GeoLocationTask(GeoLocationService.this, GeoLocationService.this, position));
			}
		}
	}

	/**
	 * Null-tolerant equality: two null providers count as the same.
	 */
	private boolean isSameString(String s1, String s2)
	{
		if(s1 == null)
		{
			return s2 == null;
		}
		else
		{
			return s1.equals(s2);
		}
	}

	protected Location chooseBetterLocation(Location position1, Location position2)
	{
		if(position2 == null)
		{
			return position1;
		}

		// A positive difference means position1 is newer. Example: 200000 ms against 60000 ms
		// gives 140000, above 120000, so position1 wins whatever its accuracy.
		long timeDiff = position1.getTime() - position2.getTime();

		final int TWO_MINUTES = 1000 * 60 * 2;
		boolean position1IsSignificantlyNewer = timeDiff > TWO_MINUTES;
		boolean position1IsSignificantlyOlder = timeDiff < -TWO_MINUTES;
		boolean position1_isNewer = timeDiff > 0;
		if(position1IsSignificantlyNewer)
		{
			return position1;
		}

		if(position1IsSignificantlyOlder)
		{
			return position2;
		}

		// Accuracy is a radius in meters, so smaller is better. 30 against 50 gives -20, and
		// position1 wins. 300 against 50 gives 250, above 200, so even a newer fix from the same
		// provider loses.
		int accuracyDelta = (int) (position1.getAccuracy() - position2.getAccuracy());
		boolean position1_isMoreAccurate = accuracyDelta < 0;
		boolean position1_isLessAccurate = accuracyDelta > 0;
		boolean position1_isSignificantlyLessAccurate = accuracyDelta > 200;

		boolean isFromSameProvider = isSameString(position1.getProvider(), position2.getProvider());

		if(position1_isMoreAccurate || (position1_isNewer && !position1_isLessAccurate)
				|| (position1_isNewer && !position1_isSignificantlyLessAccurate && isFromSameProvider))
		{
			return position1;
		}

		return position2;
	}
}
