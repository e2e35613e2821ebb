/*
 * Handles an incoming push intent: it logs the intent and, when push data is present, parses the
 * JSON in the "u" extra and reads its "push" object. Pushes of type 9 become a local notification
 * with the push's title, description and a large icon loaded from its icon field, or the cached
 * launcher icon if that fails. Tapping the notification reopens the main activity named in
 * resources. Other types go to PushManager.handleIntent. Parse and display failures are logged and
 * the push is dropped.
 */
package com.veldadex.oferplan.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.lanrelor.indigitall.GCMIntentService;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.PushManager;
import unnamed.ValueUtils;

public class OpfGcmIntentService extends GCMIntentService {
	
	private static final String LOG_TAG = OpfGcmIntentService.class.getSimpleName();

	/**
	 * Decoded from the launcher icon the first time it is needed, then reused for later pushes
	 * handled by this instance.
	 */
	private Bitmap defaultIcon = null;

	@Override
	public void a(final Context context, final Intent intent) {
		Logger2.d2(LOG_TAG, String.format("onMessage(%s)", intent.toString()));
		Bundle extras = intent.getExtras();
		if (extras != null) {
			Logger2.d2(LOG_TAG, String.format("Bundle: %s", extras.toString()));
		}

		if (PushManager.hasPushData(intent)) {
			try {
				// Throws if the "u" extra is missing or is not JSON with a "push" object; the
				// outer catch logs it and nothing is shown.
				JSONObject jsonObject = new JSONObject(extras.getString("u")).getJSONObject("push");
				int type = jsonObject.getInt("type");
				// type 9 pushes are shown with a custom notification
				if (type == 9) {
					// getInt and getString throw when a key is absent, so a type 9 push missing
					// any of these four fields is logged and dropped.
					int message_id = jsonObject.getInt("message_id");
					String title = jsonObject.getString("title");
					String description = jsonObject.getString("description");
					String icon = jsonObject.getString("icon");
					Bitmap bmp = null;
					// org.json returns a JSON null icon as the text "null", so that value is
					// treated like an empty one.
					if(!ValueUtils.isEmptyString(icon) && !"null".equals(icon)) {
						bmp = OpfApplication.loadBitmap(icon);
					}
					// Covers both an icon that was never loaded and a load that returned null.
					if(bmp == null) {
						if(defaultIcon == null) {
							defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
						}
						bmp = this.defaultIcon;
					}

					String className = context.getResources().getString(R.string.indigitall_main_class_name);
					Intent toHomeIntent = new Intent();
					toHomeIntent.setClassName(context, className);
					// CLEAR_TOP with SINGLE_TOP reuses a running main activity and drops the
					// screens above it instead of stacking a new one.
					toHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					PendingIntent contentIntent = PendingIntent.getActivity(context, 0, toHomeIntent, 0);  
					
					NotificationCompat.Builder builder = 
							new NotificationCompat.Builder(context)
							    .setContentTitle(title)
							    .setContentText(description)
							    .setSmallIcon(R.drawable.ic_stat_name)
							    .setLargeIcon(bmp)
							    .setContentIntent(contentIntent);

					Notification notification = builder.build();
					// Auto-cancel removes the notification once it is tapped.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// message_id serves as the notification id, so a second push with the same id
					// replaces the earlier notification.
					notificationManager.notify(message_id, notification);
					
				} else {
					try {
						PushManager.handleIntent(context, intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				Logger2.e2(LOG_TAG, "onMessage", e);
			}

		}

	}

}
