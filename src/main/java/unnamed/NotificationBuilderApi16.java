/*
 * Wraps the platform Notification.Builder for API 16 and later. The constructor copies fields from
 * a prepared Notification plus the separately passed content. Later calls add actions and one
 * expanded style, and build produces the result. Each style attaches itself to the wrapped
 * builder, so it has to be applied before build.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Helper class to build rich notifications for API levels 16 (Jelly Bean) and higher.
 * This implementation makes it possible to build richer notifications
 */

@TargetApi(16)
class NotificationBuilderApi16 {

    /**
     * Holds the configured builder from construction until build, and every later call changes it.
     */
    private Notification.Builder builder;

    public NotificationBuilderApi16(Context context, Notification n,
                                    CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView,
                                    int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon,
                                    int progressMax, int progress, boolean progressIndeterminate, boolean usesChronometer,
                                    int priority,
                                    CharSequence subText) {

        // Each bit tested in n.flags feeds one setter: ongoing, only-alert-once and auto-cancel.
        // FLAG_HIGH_PRIORITY decides whether the full-screen intent counts as high priority.
        Notification.Builder builder = new Notification.Builder(context)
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
                .setSubText(subText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setUsesChronometer(usesChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate);

        this.builder = builder;
    }

    public Notification build() {
        return this.builder.build();
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        this.builder.addAction(icon, title, intent);
    }

    public void setBigPictureStyle(CharSequence bigContentTitle, boolean summarySet, CharSequence summaryText, Bitmap bitmap) {
        // Constructing the style with this.builder registers it on that builder, so the local
        // variable need not be kept, and a later style call replaces it.
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(this.builder)
                .setBigContentTitle(bigContentTitle)
                .bigPicture(bitmap);

        // The summary line is applied only when the caller marks it as set, so an unset summary
        // stays absent rather than empty.
        if (summarySet) {
            style.setSummaryText(summaryText);
        }
    }

    public void setBigTextStyle(CharSequence bigContentTitle, boolean summarySet, CharSequence summaryText, CharSequence bigText) {
        Notification.BigTextStyle style = new Notification.BigTextStyle(this.builder)
                .setBigContentTitle(bigContentTitle)
                .bigText(bigText);

        if (summarySet) {
            style.setSummaryText(summaryText);
        }
    }

    public void setInboxStyle(CharSequence bigContentTitle, boolean summarySet, CharSequence summaryText, ArrayList<CharSequence> lines) {
        Notification.InboxStyle style = new Notification.InboxStyle(this.builder)
                .setBigContentTitle(bigContentTitle);

        if (summarySet) {
            style.setSummaryText(summaryText);
        }

        // Lines are added in list order, and a null list throws here.
        for (CharSequence line : lines) {
            style.addLine(line);
        }
    }

}
