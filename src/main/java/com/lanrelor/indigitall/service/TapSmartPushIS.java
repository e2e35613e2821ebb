package com.lanrelor.indigitall.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrelor.indigitall.IndigitallActivity;
import com.lanrelor.indigitall.modelo.IndigitallPush;

import java.io.File;

import unnamed.Logger;
import unnamed.PreferencesManager;
import unnamed.PushNotifications;

/**
 * Servicio que atiende el toque en una notificación push (extra Integer ausente) o en su botón 1
 * (extra Integer = 1): informa del estado del push y abre su contenido.
 */
public class TapSmartPushIS extends IntentService {

	private Logger log = new Logger(TapSmartPushIS.class.getName());

	public TapSmartPushIS() {
		super(TapSmartPushIS.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		IndigitallPush push = intent.getParcelableExtra(IndigitallPush.class.getName());
		if (push == null) {
			log.warn("Tap without push");
			return;
		}
		NotificationManager notManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notManager.cancel(push.getMessageId());

		int clicked = intent.getIntExtra(Integer.class.getName(), -1);
		PushNotifications.sendPushStatus(getApplicationContext(), push, clicked);

		Intent target = null;
		// A tap on a dialog push (text, wallpaper, ringtone, two buttons) opens the in-app dialog
		if (clicked == -1) {
			switch (push.getType()) {
				case 2:
				case 6:
				case 7:
				case 11:
					target = new Intent(getApplicationContext(), IndigitallActivity.class);
					target.putExtra(IndigitallPush.class.getName(), push);
					target.putExtra(File.class.getName(), intent.getStringExtra(File.class.getName()));
					target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					break;
			}
		}
		if (target == null) {
			target = PushNotifications.createActionIntent(getApplicationContext(), push);
		}
		// Realizamos la acción del Boton 1
		if (target == null && push.getUrl1() != null && push.getUrl1().length() > 0 && !push.getUrl1().equals("null")) {
			target = new Intent(Intent.ACTION_VIEW);
			target.setData(Uri.parse(push.getUrl1()));
			target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Si no, se abre la aplicación (su clase principal, o su actividad de inicio)
		if (target == null) {
			String className = PreferencesManager.getInstance(getApplicationContext()).getString("indigitall_main_class_name", "");
			if (className.length() > 0) {
				target = new Intent();
				target.setClassName(getApplicationContext(), className);
			} else {
				target = getPackageManager().getLaunchIntentForPackage(getPackageName());
			}
			if (target != null) {
				target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
		if (target != null) {
			log.info("Open push " + push.getMessageId());
			startActivity(target);
		}
	}
}
