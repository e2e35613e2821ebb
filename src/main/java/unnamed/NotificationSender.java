/*
 * Shows a plain push notification: it builds a tap intent for the push, fills in title, text and
 * icons through PushNotifications, and posts the result with the push's message id as the
 * notification id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.lanrelor.indigitall.modelo.IndigitallPush;

import java.io.File;

import android.support.v4.app.NotificationCompat;

public class NotificationSender {

    /**
     * Displays a notification with the received push data.
     */
    public static void showNormalNotification(final Context context,
                                              final IndigitallPush indigitallPush) {

        final Logger log = new Logger(NotificationSender.class.getName());

        log.debug("Normal Notification");

        // No image file is passed, so the tap service receives only the push.
        final PendingIntent pi = PushNotifications.createTapIntent(context,
                indigitallPush, (File) null);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        PushNotifications.setBasicPushData(context, builder, indigitallPush, null);

        // Runs after setBasicPushData, so the small icon chosen here replaces any small icon set
        // there.
        PushNotifications.setSmallIcon(context, builder);

        builder.setAutoCancel(true);

        // Set priority of notification
        builder.setPriority(Notification.PRIORITY_HIGH);

        // Set Pending Intent (to be executed if the notification is tapped)
        builder.setContentIntent(pi);

        builder.setGroup(context.getPackageName());

        final Notification notification = builder.build();

        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // The message id is the notification id, so a later push with the same id replaces this
        // notification instead of stacking.
        notificationManager.notify(indigitallPush.getMessageId(), notification);
    }
}
