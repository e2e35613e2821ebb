/*
 * On any broadcast it receives, without checking the intent's action, this receiver starts
 * StatisticsIS at once and then schedules it again through AlarmManager. The interval is read as a
 * string from preferences under "s2m_statistics" and defaults to 86400000 ms (24 × 60 × 60 × 1000,
 * one day).
 */
package com.lanrelor.indigitall.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.indigitall.service.StatisticsIS;

import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.PreferencesManager;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger logger = new Logger(BootReceiver.class.getName());
		logger.debug("BOOT RECEIVED");
		AppUtils.getSharedPreferences(context);
        // The stored value is parsed with Long.valueOf, so it must be a decimal number of
        // milliseconds; a non-numeric value throws NumberFormatException here.
        long interval = Long.valueOf(PreferencesManager.getInstance(context).getString("s2m_statistics", String.valueOf(86400000L)));
        logger.info("INTERVALO: " + interval);
        Intent i = new Intent(context, StatisticsIS.class);
        context.startService(i);
        
        PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, StatisticsIS.class), 0);
        AlarmManager scheduler1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // setWindow is a one-time alarm: from KitKat on, the interval is the length of the window
        // in which it may fire, not a repeat period. Older versions use setRepeating and fire
        // every interval.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            scheduler1.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pi);  // interval is the number of milliseconds of the interval

        } else {
            scheduler1.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pi);  // interval is the number of milliseconds of the interval
        }

	}
}
