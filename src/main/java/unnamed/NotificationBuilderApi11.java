/*
 * Copies the fields of an already-filled Notification into a platform Notification.Builder and
 * returns the result. Values that the Notification does not hold, namely title, text, info, ticker
 * view, number, content and full-screen intents and large icon, come in as arguments.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * Builds notifications for API levels 11 to 13 with the platform Notification.Builder.
 */
@TargetApi(11)
class NotificationBuilderApi11 {

    /**
     * Each flag bit of n tested with a mask becomes the matching boolean setter. For example,
     * flags with only FLAG_AUTO_CANCEL set give setAutoCancel(true) and false for ongoing and
     * only-alert-once. FLAG_HIGH_PRIORITY becomes the highPriority argument of
     * setFullScreenIntent.
     */
    static Notification build(Context context, Notification n,
                              CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView,
                              int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon) {
        // getNotification is used because Notification.Builder.build only exists from API 16.
        return new Notification.Builder(context)
                .setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(n.contentView)
                .setTicker(n.tickerText, tickerView)
                .setSound(n.sound, n.audioStreamType)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .getNotification();
    }
}
