/*
 * Builds and posts push notifications from an IndigitallPush, picking a layout by button icon,
 * downloaded media and API level. Wallpaper and ringtone pushes download their media into a cache
 * file named by the current time and post nothing if that download fails. On Jelly Bean or later
 * they add two action buttons that start ActionIndigitallPushIS with an Action extra.
 * showNotification routes general pushes by image preload result and button icon to a big-picture
 * notification, the two dismissable variants or showAsStandardNotification. Each notification
 * posted here uses the message id as its notification id, so a repeat id replaces the earlier one.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanrelor.indigitall.modelo.IndigitallPush;
import com.lanrelor.indigitall.service.ActionIndigitallPushIS;
import com.lanrelor.indigitall.service.RemoveNotificationIS;

import java.io.File;

public class PushNotificationDispatcher {

    private static Logger log = new Logger(PushNotificationDispatcher.class.getName());

    /**
     * Downloads the wallpaper thumbnail to a fresh cache file and posts only if that succeeds. On
     * Jelly Bean or later the big picture is decoded from that file and two buttons are added;
     * below it the notification still posts, with just basic data, small icon, tap intent and
     * group.
     */
    public static void showWallpaperNotification(Context context, IndigitallPush indigitallPush) {
        log.debug("WALLPAPER NOTIFICATION");
        CacheDirectory cacheDir = CacheDirectory.getInstance(context);
        File cachedWallpaper = cacheDir.getFile(String.valueOf(System.currentTimeMillis()));

        // A false result from downloadToFile skips everything below, so no notification appears
        // for this push.
        if (DownloadHelper.downloadToFile(indigitallPush.getWallpaperThumb(), cachedWallpaper)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            PushNotifications.setBasicPushData(context, builder, indigitallPush, cachedWallpaper);
            PushNotifications.setSmallIcon(context, builder);
            if (AppUtils.isJellyBeanOrLater()) {
                log.info("IS JELLY BEAN");

                PushNotifications.setLargeIcon(context, builder, indigitallPush);
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                // Null options decode the file at full size; the title and summary repeat the push
                // title and description for the expanded view.
                bigPictureStyle.bigPicture(BitmapFactory.decodeFile(cachedWallpaper.getAbsolutePath(), null));
                bigPictureStyle.setBigContentTitle(indigitallPush.getTitle());
                bigPictureStyle.setSummaryText(indigitallPush.getDescription());
                builder.setStyle(bigPictureStyle);
                //Establecer como
                Intent intenScreen = new Intent(context, ActionIndigitallPushIS.class);
                intenScreen.putExtra(IndigitallPush.class.getName(), indigitallPush);
                // The set-as button sends Action true and the save button below sends false; both
                // carry the whole push.
                intenScreen.putExtra("Action", true);
                // Request codes messageId*2 and messageId*2+1 keep the two PendingIntents apart,
                // because intents that differ only in extras would otherwise match. For example,
                // id 7 gives 14 and 15. FLAG_UPDATE_CURRENT refreshes the extras when a code is
                // reused.
                builder.addAction(android.R.drawable.ic_menu_set_as,  "Establecer", PendingIntent.getService(context, indigitallPush.getMessageId() * 2, intenScreen, PendingIntent.FLAG_UPDATE_CURRENT));
                //Descargar
                Intent intenDownload = new Intent(context, ActionIndigitallPushIS.class);
                intenDownload.putExtra(IndigitallPush.class.getName(), indigitallPush);
                intenDownload.putExtra("Action", false);
                builder.addAction(android.R.drawable.ic_menu_save,  "Descargar", PendingIntent.getService(context, indigitallPush.getMessageId() * 2 + 1, intenDownload, PendingIntent.FLAG_UPDATE_CURRENT));

            }
            else {
                log.warn("NOT IS JELLY BEAN");

            }
            // The tap intent receives the cached file on every API level, not only when buttons
            // are added.
            builder.setContentIntent(PushNotifications.createTapIntent(context, indigitallPush, cachedWallpaper));
            // Grouping by package name bundles these notifications under one group key.
            builder.setGroup(context.getPackageName());

            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.build();
            notificationManager.notify(indigitallPush.getMessageId(), notification);
        }
     }

    /**
     * Same download-then-post flow as showWallpaperNotification, applied to the push's ringtone.
     * On Jelly Bean or later it sets plain title and text instead of a big picture and adds save
     * and play buttons, with request codes messageId*2 and messageId*2+1 as for the wallpaper
     * buttons.
     */
    public static void showSaveAndPlayNotification(Context context, IndigitallPush indigitallPush){
        log.debug("WALLPAPER NOTIFICATION");
        CacheDirectory cacheDir = CacheDirectory.getInstance(context);
        File cachedRingthone = cacheDir.getFile(String.valueOf(System.currentTimeMillis()));

        if (DownloadHelper.downloadToFile(indigitallPush.getRingtone(), cachedRingthone)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            PushNotifications.setBasicPushData(context, builder, indigitallPush, cachedRingthone);
            PushNotifications.setSmallIcon(context, builder);
            if (AppUtils.isJellyBeanOrLater()) {
                log.info("IS JELLY BEAN");
                builder.setContentTitle(indigitallPush.getTitle());
                builder.setContentText(indigitallPush.getDescription());
                PushNotifications.setLargeIcon(context, builder, indigitallPush);

                //Guardar
                Intent intenSave = new Intent(context, ActionIndigitallPushIS.class);
                intenSave.putExtra(IndigitallPush.class.getName(), indigitallPush);
                // Both intents carry the downloaded file's absolute path under the key
                // File.class.getName(); Action false means save here and true means play.
                intenSave.putExtra(File.class.getName(), cachedRingthone.getAbsolutePath());

                intenSave.putExtra("Action", false);
                builder.addAction(android.R.drawable.ic_menu_save,  "Guardar", PendingIntent.getService(context, indigitallPush.getMessageId() * 2, intenSave, PendingIntent.FLAG_UPDATE_CURRENT));
                //Reproducir
                Intent intenPlay = new Intent(context, ActionIndigitallPushIS.class);
                intenPlay.putExtra(IndigitallPush.class.getName(), indigitallPush);
                intenPlay.putExtra(File.class.getName(), cachedRingthone.getAbsolutePath());
                intenPlay.putExtra("Action", true);

                builder.addAction(android.R.drawable.ic_media_play,  "Reproducir", PendingIntent.getService(context, indigitallPush.getMessageId() * 2 + 1, intenPlay, PendingIntent.FLAG_UPDATE_CURRENT));

            }
            else {
                log.warn("NOT IS JELLY BEAN");

            }
            builder.setContentIntent(PushNotifications.createTapIntent(context, indigitallPush, cachedRingthone));
            builder.setGroup(context.getPackageName());

            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(indigitallPush.getMessageId(), notification);
        }

    }

    /**
     * TargetApi only affects lint checks, while isJellyBeanOrLater decides the path at run time.
     * If preloadImage succeeds on Jelly Bean or later, a big-picture notification is posted; below
     * Jelly Bean, icons other than 11 and 12 get the standard form and 11 or 12 get nothing. If
     * preloading fails, 11 and 12 go to the two dismissable methods and any other icon to the
     * standard form.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showNotification(Context mContext, IndigitallPush push) {
        CacheDirectory cacheDir = CacheDirectory.getInstance(mContext);
        // This timestamp-named file is passed to setBigPicture and createTapIntent; this method
        // itself never writes to it.
        File cachedScreen = cacheDir.getFile(String.valueOf(System.currentTimeMillis()));
        if (DownloadHelper.preloadImage(mContext, push.getWallpaperThumb())) {

            if(AppUtils.isJellyBeanOrLater()) {
                log.debug("Especial Notification in JellyBean");
                NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);

                // Basic data gets a null file here, unlike the wallpaper and ringtone paths that
                // pass their download.
                PushNotifications.setBasicPushData(mContext, mBuilder, push, null);
                PushNotifications.setBigPicture(mBuilder, cachedScreen, push);

                // Icons 11 and 12 replace the usual tap intent with one that starts
                // RemoveNotificationIS; for example icon 5 opens the tap intent while icon 12
                // starts that service with the push.
                if ((push.getButtonIcon() != 11) && (push.getButtonIcon() != 12)) {
                    log.info("push pending intent");
                    mBuilder.setContentIntent(PushNotifications.createTapIntent(mContext, push, cachedScreen));
                    mBuilder.setAutoCancel(true);
                }
                else {
                    Intent cancelIntent = new Intent(mContext, RemoveNotificationIS.class);
                    cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    cancelIntent.putExtra(IndigitallPush.class.getName(), push);
                    // The request code is the message id itself, and FLAG_ONE_SHOT lets the
                    // PendingIntent be sent only once.
                    mBuilder.setContentIntent(PendingIntent.getService(mContext, push.getMessageId(), cancelIntent, PendingIntent.FLAG_ONE_SHOT));
                    mBuilder.setAutoCancel(true);
                }
                PushNotifications.setPushActions(mBuilder, push, mContext);
                PushNotifications.setSmallIcon(mContext, mBuilder);

                mBuilder.setPriority(Notification.PRIORITY_HIGH);
                mBuilder.setGroup(mContext.getPackageName());

                Notification notification = mBuilder.build();
                mNotificationManager.notify(push.getMessageId(), notification);
            }
            else {

                //NOT Smart
                if ((push.getButtonIcon()!=11) && (push.getButtonIcon()!=12)){
                    // Icons 11 and 12 fail the check above, so below Jelly Bean they post nothing
                    // even though the image preloaded.
                    showAsStandardNotification(mContext, push);
                }
            }

        }
        else {
            //If failing (Preload image)
            if(push.getButtonIcon()==11)
            {
                // Preload failed: icon 11 uses category-typed buttons, 12 the plain buttons.
                showDismissableNotificationWithExtra(mContext, push);
            }else if(push.getButtonIcon()==12){
                showDismissableNotification(mContext, push);
            }else {
                showAsStandardNotification(mContext, push);
            }
        }
    }

    /*two buttons*/
    public static void showDismissableNotificationWithExtra(Context mContext, IndigitallPush push) {
        // Posts a high-priority notification with action buttons chosen by addActionButtonsForType
        // from the push's category type, and a one-shot tap that starts RemoveNotificationIS with
        // the push. Below Jelly Bean the builder is filled but never posted; only a warning is
        // logged.
        log.debug("TWO BUTTONS NOTIFICATION");
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);

        PushNotifications.setBasicPushData(mContext, mBuilder, push, null);
        PushNotifications.setSmallIcon(mContext, mBuilder);
        if(AppUtils.isJellyBeanOrLater())
        {
            log.info("IS JELLY BEAN");
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder.setContentTitle(push.getTitle());
            mBuilder.setContentText(push.getDescription());
            PushNotifications.setLargeIcon(mContext, mBuilder, push);
            PushNotifications.addActionButtonsForType(mContext, push, mBuilder, push.getCategoryType());
            Intent cancelIntent = new Intent(mContext, RemoveNotificationIS.class);
            cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cancelIntent.putExtra(IndigitallPush.class.getName(), push);
            mBuilder.setContentIntent(PendingIntent.getService(mContext, push.getMessageId(), cancelIntent, PendingIntent.FLAG_ONE_SHOT));
            // Auto-cancel removes the notification on tap, alongside starting
            // RemoveNotificationIS.
            mBuilder.setAutoCancel(true);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            mBuilder.setGroup(mContext.getPackageName());
            Notification notification = mBuilder.build();
            mNotificationManager.notify(push.getMessageId(), notification);
        }
        else {
            log.warn("NOT IS JELLY BEAN");
        }
    }

    public static void showDismissableNotification(Context mContext, IndigitallPush push) {
        // Identical to showDismissableNotificationWithExtra except that buttons come from
        // addActionButtons, which takes no category type; the Jelly Bean gate, tap intent,
        // priority and group are the same.
        log.debug("TWO BUTTONS NOTIFICATION");
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);

        PushNotifications.setBasicPushData(mContext, mBuilder, push, null);
        PushNotifications.setSmallIcon(mContext, mBuilder);
        if(AppUtils.isJellyBeanOrLater())
        {
            log.info("IS JELLY BEAN");
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder.setContentTitle(push.getTitle());
            mBuilder.setContentText(push.getDescription());
            PushNotifications.setLargeIcon(mContext, mBuilder, push);
            PushNotifications.addActionButtons(mContext, push, mBuilder);
            Intent cancelIntent = new Intent(mContext, RemoveNotificationIS.class);
            cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cancelIntent.putExtra(IndigitallPush.class.getName(), push);
            mBuilder.setContentIntent(PendingIntent.getService(mContext, push.getMessageId(), cancelIntent, PendingIntent.FLAG_ONE_SHOT));
            mBuilder.setAutoCancel(true);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            mBuilder.setGroup(mContext.getPackageName());
            Notification notification = mBuilder.build();
            mNotificationManager.notify(push.getMessageId(), notification);
        }
        else {
            log.warn("NOT IS JELLY BEAN");
        }
    }

    /**
     * Retrocompatibility. Show as an standar notification
     */
    private static void showAsStandardNotification(Context mContext, IndigitallPush push) {
        // Rewrites the push type from its button icon before delegating: icons 2, 4 and 7 become
        // type 4, icon 1 becomes 0, 3 becomes 3 and 5 becomes 5; any other icon leaves the type as
        // it was. The push is changed in place, so the caller's object keeps the new type.
        log.info("Transformamos en una notificaci\ufffdn normal");
        switch(push.getButtonIcon()) {
           case 3: //App
                log.info("SmartPush Special App");
                push.setType(3);
                break;
            case 2: //News
                log.info("SmartPush Special News");
                push.setType(4);
                break;
            case 1: //call
                log.info("SmartPush Special Call");
                push.setType(0);
                break;
            case 4: //website
                push.setType(4);
                log.info("SmartPush Special WEB");
                break;
            case 5: //YOUTUBE
                push.setType(5);
                log.info("SmartPush Special Youtube");
                break;
            case 7: // Social Share
                push.setType(4);
                log.info("SmartPush Special Share");
                break;
        }
        // Reached for every icon, including ones with no case above, such as 6 or 9.
        NotificationSender.showNormalNotification(mContext, push);
    }
}
