/*
 * Reacts to a package-removal broadcast by handing the removed package's name to a runnable that
 * is posted to the main thread.
 */
package com.lanrelor.indigitall.pushwoosh.arellomobile.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import unnamed.PackageRemovalRunnable;

/**
 * Reports a removed package (ACTION_PACKAGE_REMOVED) to the push server.
 */
public class PackageRemoveReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Uri data = intent.getData();
		if (data == null) {
			return;
		}
		// For the URI package:com.example.app, getSchemeSpecificPart gives com.example.app. The
		// application context is passed because it stays valid after onReceive returns.
		new Handler(Looper.getMainLooper()).post(
				new PackageRemovalRunnable(this, context.getApplicationContext(), data.getSchemeSpecificPart()));
	}
}
