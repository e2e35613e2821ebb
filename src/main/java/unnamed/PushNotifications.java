/*
 * Fills a NotificationCompat builder with the parts of a push notification: title, text and icons,
 * the tap intent, action buttons chosen from the push's button and category codes, and a big
 * picture taken from the image loader's disk cache. Tap and action buttons go through the
 * TapSmartPushIS service with the push attached as an extra, and the dismiss button goes to
 * RemoveNotificationIS. Icons fall back in turn from the push's own icon to configured settings,
 * to the app's launcher icon, to a system alert icon. sendPushStatus reports to the status
 * endpoint with a blocking HTTP GET, so it has to run off the main thread.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.lanrelor.indigitall.modelo.IndigitallPush;
import com.lanrelor.indigitall.service.RemoveNotificationIS;
import com.lanrelor.indigitall.service.TapSmartPushIS;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Action;
import android.support.v4.app.NotificationCompat.BigPictureStyle;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import unnamed.PushManager.Settings2;

public class PushNotifications {

    /**
     * Shared logger for all the static helpers here.
     */
    public static Logger LOG = new Logger(PushNotifications.class.getName());

    ////***** Normal Push - Intents *****/////

    /**
     * Get application app icon from package
     */
    public static int getAppIcon(final Context context) {
        final String packageName = context.getPackageName();
        // Stays 0 when the package lookup fails; callers treat 0 as no icon.
        int icon = 0;
        try {
            icon = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Creates the appropriate intentServiceIntent to be executed when the user taps on the
     * notification
     */
    public static PendingIntent createTapIntent(
            final Context context,
            final IndigitallPush indigitallPush,
            final File imageFile) {

        // The service receives the push under the IndigitallPush class name key and, when a file
        // is given, the image path under the File class name key.
        final Intent tapIntent = new Intent(context, TapSmartPushIS.class);
        tapIntent.putExtra(IndigitallPush.class.getName(), indigitallPush);
        if (imageFile != null) {
            tapIntent.putExtra(File.class.getName(), imageFile.getAbsolutePath());
        }
        // Using the current time as the request code gives each call its own PendingIntent instead
        // of reusing an earlier one. The cast keeps only the low 32 bits of the millisecond time,
        // and flags 0 keep the old extras if a code ever repeats.
        return PendingIntent.getService(context, (int) System.currentTimeMillis(), tapIntent, 0);
    }

    /**
     * Creates the appropriate pushIntent depending on the button action
     */
    public static Intent createActionIntent(final Context context, final IndigitallPush indigitallPush) {

        // Remains null for unknown button codes, and for code 6 when no class name is stored or
        // the class cannot be loaded; callers must handle a null result.
        Intent pushIntent = null;

        // 1: phone call, 3: store page, 6: the app's configured main class, other known types view the URI
        switch (indigitallPush.getButtonIcon()) {
            case 1:
                // ACTION_CALL dials without user confirmation, which needs the call-phone
                // permission. Here the URI field holds the number, e.g. 600 gives tel:600.
                pushIntent = new Intent(Intent.ACTION_CALL);
                // NEW_TASK is needed because these intents may be started from a context that is
                // not an activity, such as a service.
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pushIntent.setData(Uri.parse("tel:" + indigitallPush.getUri()));
                break;
            case 2:
                pushIntent = new Intent(Intent.ACTION_VIEW);
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pushIntent.setData(Uri.parse(indigitallPush.getUri()));
                break;
            case 3:
                pushIntent = new Intent(Intent.ACTION_VIEW);
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pushIntent.setData(Uri.parse("market://details?id=" + indigitallPush.getUri()));
                break;
            case 4:
                pushIntent = new Intent(Intent.ACTION_VIEW);
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pushIntent.setData(Uri.parse(indigitallPush.getUri()));
                break;
            case 5:
                pushIntent = new Intent(Intent.ACTION_VIEW);
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pushIntent.setData(Uri.parse(indigitallPush.getUri()));
                break;
            case 6:
                // The empty default makes a missing preference take the empty-name branch below.
                final String className = PreferencesManager.getInstance(context)
                        .getString("indigitall_main_class_name", "");

                LOG.info("Class name: " + className);

                if (className.equals("")) {
                    LOG.info("Class name empty");
                    break;
                }

                try {
                    // Class.forName loads the class by its fully qualified name; a missing class
                    // is logged and leaves the result null.
                    pushIntent = new Intent(context, Class.forName(className));
                    // CLEAR_TASK together with NEW_TASK starts the activity in a fresh task,
                    // clearing whatever the app's task held.
                    pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pushIntent.putExtra(IndigitallPush.class.getName(), indigitallPush);
                } catch (final ClassNotFoundException e) {
                    LOG.info("Error al abrir la actividad");
                    e.printStackTrace();
                }
                break;
            case 7:
                pushIntent = new Intent(Intent.ACTION_VIEW);
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pushIntent.setData(Uri.parse(indigitallPush.getUri()));
                break;
        }

        return pushIntent;
    }

    /**
     * This method calls the push Status URL
     */
    public static void sendPushStatus(final Context context, final IndigitallPush indigitallPush, final int clicked) {

        // A new client is made for each call, and its connection manager is shut down in finally
        // whether the request succeeds or throws.
        final HttpClient httpclient = new DefaultHttpClient();
        try {
            // The query carries the app token from the indigitall_application_id preference (empty
            // if unset), the device id, the message id and push_status=1.
            final String url = EndpointUrls.getInstance(context).getStatusUrl() + "?app_token=" + PreferencesManager.getInstance(context).getString("indigitall_application_id", "") + "&device_id=" + AppUtils.getDeviceId(context) + "&message_id=" + String.valueOf(indigitallPush.getMessageId()) + "&push_status=1";

            String urlClicked;

            // A clicked value of -1 means no click information; any other value, e.g. 1, appends
            // &clicked=1.
            if (clicked != -1) {
                urlClicked = url + "&clicked=" + String.valueOf(clicked);
            } else {
                urlClicked = url;
            }

            // Blocks the calling thread until the server answers or the request fails.
            final HttpResponse response = httpclient.execute(new HttpGet(urlClicked));

            // Only status 200 counts as success; any other status is logged together with the
            // response body.
            if (response.getStatusLine().getStatusCode() == 200) {
                LOG.info("Send SmartPush Status Visited Succesfull");
            } else {
                LOG.error("Error sending SmartPush Status: " + response.getStatusLine().getStatusCode() + "  " + EntityUtils.toString(response.getEntity()));
            }

        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (final ClientProtocolException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * Adds buttons chosen by the push's category type. Categories 1 and 2 get an open button
     * labelled with the push text and a dismiss button labelled with the button text, category 5
     * gets only the open button, and other categories get none.
     */
    public static void addActionButtons(final Context context, final IndigitallPush indigitallPush, final NotificationCompat.Builder notificationBuilder) {

        final Intent tapIntent = new Intent(context, TapSmartPushIS.class);
        tapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tapIntent.putExtra(IndigitallPush.class.getName(), indigitallPush);
        // The data URI takes part in PendingIntent matching, so pushes with different URIs get
        // distinct intents even when their message ids are equal.
        tapIntent.setData(Uri.parse(indigitallPush.getUri()));
        // The tap service gets an extra of 1 under the Integer class name key, which
        // createTapIntent does not add.
        tapIntent.putExtra(Integer.class.getName(), 1);

        // The message id is the request code, and FLAG_UPDATE_CURRENT replaces the extras of a
        // matching PendingIntent, so a newer push with the same id and URI overwrites the older
        // one's data.
        final PendingIntent serviceIntent = PendingIntent.getService(context, indigitallPush.getMessageId(), tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Intent removeIntent = new Intent(context, RemoveNotificationIS.class);
        removeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        removeIntent.putExtra(IndigitallPush.class.getName(), indigitallPush);

        // Same request code as serviceIntent but a different target service, so the two do not
        // match; FLAG_ONE_SHOT lets this intent fire at most once.
        final PendingIntent removeIS = PendingIntent.getService(context, indigitallPush.getMessageId(), removeIntent, PendingIntent.FLAG_ONE_SHOT);

        // Both button icons come from the Settings2 configuration for the context.
        final int actionIcon1 = Settings2.getInstance(context).getIconButton1();

        final int actionIcon2 = Settings2.getInstance(context).getIconButton2();

        final ArrayList<Action> notificationActions = new ArrayList<Action>();

        switch (indigitallPush.getCategoryType()) {
            case 1:
                notificationBuilder.addAction(actionIcon1, indigitallPush.getText(), serviceIntent);
                notificationActions.add(new Action.Builder(actionIcon1, indigitallPush.getText(), serviceIntent).build());
                notificationBuilder.addAction(actionIcon2, indigitallPush.getButton(), removeIS);
                notificationActions.add(new Action.Builder(actionIcon2, indigitallPush.getButton(), removeIS).build());
                break;
            case 2:
                notificationBuilder.addAction(actionIcon1, indigitallPush.getText(), serviceIntent);
                notificationActions.add(new Action.Builder(actionIcon1, indigitallPush.getText(), serviceIntent).build());
                notificationBuilder.addAction(actionIcon2, indigitallPush.getButton(), removeIS);
                notificationActions.add(new Action.Builder(actionIcon2, indigitallPush.getButton(), removeIS).build());
                break;
            case 5:
                notificationBuilder.addAction(actionIcon1, indigitallPush.getText(), serviceIntent);
                notificationActions.add(new Action.Builder(actionIcon1, indigitallPush.getText(), serviceIntent).build());
                break;
        }
    }

    /**
     * Works like addActionButtons but switches on the explicit category argument, and adds
     * categories 3 and 4, each with one button using the system save or share icon. Each case
     * builds its tap PendingIntent only after putting the Integer extra, so the intent carries
     * that extra.
     */
    public static void addActionButtonsForType(final Context context, final IndigitallPush indigitallPush, final NotificationCompat.Builder notificationBuilder, final int category) {
        final Intent tapIntent = new Intent(context, TapSmartPushIS.class);
        tapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tapIntent.putExtra(IndigitallPush.class.getName(), indigitallPush);
        tapIntent.setData(Uri.parse(indigitallPush.getUri()));

        final Intent removeIntent = new Intent(context, RemoveNotificationIS.class);
        removeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        removeIntent.putExtra(IndigitallPush.class.getName(), indigitallPush);

        // Request code is the message id and FLAG_ONE_SHOT lets the dismiss action fire once.
        final PendingIntent removeIS = PendingIntent.getService(context, indigitallPush.getMessageId(), removeIntent, PendingIntent.FLAG_ONE_SHOT);

        final int actionIcon1 = Settings2.getInstance(context).getIconButton1();

        final int actionIcon2 = Settings2.getInstance(context).getIconButton2();

        final ArrayList<Action> notificationActions = new ArrayList<Action>();

        switch (category) {
            case 1:
                tapIntent.putExtra(Integer.class.getName(), 1);
                final PendingIntent serviceIntent = PendingIntent.getService(context, indigitallPush.getMessageId(), tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.addAction(actionIcon1, indigitallPush.getText(), serviceIntent);
                notificationActions.add(new Action.Builder(actionIcon1, indigitallPush.getText(), serviceIntent).build());
                notificationBuilder.addAction(actionIcon2, indigitallPush.getButton(), removeIS);
                notificationActions.add(new Action.Builder(actionIcon2, indigitallPush.getButton(), removeIS).build());
                break;
            case 2:
                tapIntent.putExtra(Integer.class.getName(), 1);
                final PendingIntent couponServiceIntent = PendingIntent.getService(context, indigitallPush.getMessageId(), tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.addAction(actionIcon1, indigitallPush.getText(), couponServiceIntent);
                notificationActions.add(new Action.Builder(actionIcon1, indigitallPush.getText(), couponServiceIntent).build());
                notificationBuilder.addAction(actionIcon2, indigitallPush.getButton(), removeIS);
                notificationActions.add(new Action.Builder(actionIcon2, indigitallPush.getButton(), removeIS).build());
                break;
            case 3:
                tapIntent.putExtra(Integer.class.getName(), 1);
                final PendingIntent eventServiceIntent = PendingIntent.getService(context, indigitallPush.getMessageId(), tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.addAction(android.R.drawable.ic_menu_save, indigitallPush.getText(), eventServiceIntent);
                notificationActions.add(new Action.Builder(android.R.drawable.ic_menu_save, indigitallPush.getText(), eventServiceIntent).build());
                break;
            case 4:
                tapIntent.putExtra(Integer.class.getName(), 1);
                final PendingIntent socialServiceIntent = PendingIntent.getService(context, indigitallPush.getMessageId(), tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.addAction(android.R.drawable.ic_menu_share, indigitallPush.getText(), socialServiceIntent);
                notificationActions.add(new Action.Builder(android.R.drawable.ic_menu_share, indigitallPush.getText(), socialServiceIntent).build());
                break;
            case 5:
                tapIntent.putExtra(Integer.class.getName(), 1);
                final PendingIntent appServiceIntent = PendingIntent.getService(context, indigitallPush.getMessageId(), tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.addAction(actionIcon1, indigitallPush.getText(), appServiceIntent);
                notificationActions.add(new Action.Builder(actionIcon1, indigitallPush.getText(), appServiceIntent).build());
                break;
        }
    }

    /**
     * Picks the small icon in this order: on Lollipop or later a configured small icon, then the
     * configured normal icon, then the app icon, then the system alert icon. Example: before
     * Lollipop, with the icon setting at 0 and the app icon found, the app icon is used.
     */
    public static void setSmallIcon(final Context context, final NotificationCompat.Builder builder) {

        final int smallIconResource = Settings2.getInstance(context).getSmallIconSettings();
        int finalIcon;
        // The dedicated small icon is only considered on Lollipop or later; older versions skip
        // straight to the normal icon.
        if (AppUtils.isLollipopOrLater()) {
            if (smallIconResource != 0) {
                builder.setSmallIcon(smallIconResource);
                return;
            }
        }

        final int normalIconResource = Settings2.getInstance(context).getIconSettings();
        if (normalIconResource != 0) {
            builder.setSmallIcon(normalIconResource);
            return;
        }

        // getAppIcon returns 0 when the lookup fails, and that 0 selects the system alert icon
        // below.
        finalIcon = PushNotifications.getAppIcon(context);
        if (finalIcon == 0) {
            builder.setSmallIcon(android.R.drawable.ic_dialog_alert);
            return;
        }

        builder.setSmallIcon(finalIcon);
    }

    /**
     * Prefers a bitmap loaded from the push's icon field, then the configured icon, then the app's
     * launcher icon; if the package lookup fails, no large icon is set.
     */
    public static void setLargeIcon(final Context context, final NotificationCompat.Builder builder, final IndigitallPush indigitallPush) {

        final Bitmap largeIcon = DownloadHelper.loadBitmap(context, indigitallPush.getIcon());

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        } else {
            final int iconSetting = Settings2.getInstance(context).getIconSettings();
            if (iconSetting != 0) {
                builder.setLargeIcon(AppUtils.drawableToBitmap(context.getResources().getDrawable(iconSetting)));
            } else {
                final String appName = context.getPackageName();
                try {
                    builder.setLargeIcon(AppUtils.drawableToBitmap(context.getPackageManager().getApplicationIcon(appName)));
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets title and text, a large icon and, in some cases, a small icon, then the tap intent. The
     * large icon is the downloaded push icon when the field is non-empty and loading succeeds,
     * otherwise the configured icon, otherwise the app icon. When the configured icon is used, the
     * small icon is also set: the same icon before Lollipop, or the configured small icon on
     * Lollipop or later when it is non-zero.
     */
    public static void setBasicPushData(final Context context, final NotificationCompat.Builder builder, final IndigitallPush indigitallPush, final File imageFile) {

        LOG.info("SetBasicPushData");
        builder.setContentTitle(indigitallPush.getTitle());
        builder.setContentText(indigitallPush.getDescription());

        Bitmap largeIcon = null;

        // Skips the download when the icon field is null or empty.
        if (indigitallPush.getIcon() != null && indigitallPush.getIcon().length() > 0) {
            largeIcon = DownloadHelper.loadBitmap(context, indigitallPush.getIcon());
        }

        if (largeIcon == null) {
            final int iconSetting = Settings2.getInstance(context).getIconSettings();
            if (iconSetting != 0) {
                builder.setLargeIcon(AppUtils.drawableToBitmap(context.getResources().getDrawable(iconSetting)));
                if (!AppUtils.isLollipopOrLater()) {
                    LOG.info("Put icon from Setting");
                    builder.setSmallIcon(iconSetting);
                } else {
                    final int smallIconSetting = Settings2.getInstance(context).getSmallIconSettings();
                    if (smallIconSetting != 0) {
                        LOG.info("Put small icon from Setting");
                        builder.setSmallIcon(smallIconSetting);
                    }
                }
            } else {
                LOG.info("Put icon of application");
                final String appName = context.getPackageName();
                try {
                    largeIcon = AppUtils.drawableToBitmap(context.getPackageManager().getApplicationIcon(appName));
                    builder.setLargeIcon(largeIcon);
                } catch (final PackageManager.NameNotFoundException e) {
                    Log.e(PushNotifications.class.getName(), "Package name not found");
                    e.printStackTrace();
                }
            }
        } else {
            builder.setLargeIcon(largeIcon);
        }

        // Types 11 and 12 get no content intent
        if (indigitallPush.getType() != 11 && indigitallPush.getType() != 12 && indigitallPush.getButtonIcon() != 11 && indigitallPush.getButtonIcon() != 12) {
            // A non-null imageFile is passed on so that the tap service also receives the image
            // path.
            builder.setContentIntent(createTapIntent(context, indigitallPush, imageFile));
        }
    }

    /**
     * Adds actions according to the button code and mirrors them into a wearable extender. Actions
     * from cases 1, 7 and the default are collected for the extender; for 11 and 12 the category
     * helpers add the buttons and the extender receives an empty list.
     */
    public static void setPushActions(final NotificationCompat.Builder builder, final IndigitallPush indigitallPush, final Context context) {

        final ArrayList<Action> notificationActions = new ArrayList<Action>();
        // 1: call, 7: share, 11 and 12: category action buttons, others: open through the tap service
        switch (indigitallPush.getButtonIcon()) {
            case 1:

                final Intent callIntent = PushNotifications.createActionIntent(context, indigitallPush);

                // createActionIntent always returns a call intent for code 1, so this
                // PendingIntent is never built from null.
                PendingIntent piNoti = PendingIntent.getActivity(context, indigitallPush.getMessageId(), callIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                builder.addAction(android.R.drawable.ic_menu_call, indigitallPush.getButton(), piNoti);

                notificationActions.add(new Action.Builder(android.R.drawable.ic_menu_call, indigitallPush.getButton(), piNoti).build());
                break;
            case 7:
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The share text joins title, description and URI with " - ", e.g. Sale - Half
                // price - u.
                shareIntent.putExtra(Intent.EXTRA_TEXT, indigitallPush.getTitle() + " - " + indigitallPush.getDescription() + " - "
                        + indigitallPush.getUri());

                PendingIntent piShare = PendingIntent.getActivity(context, indigitallPush.getMessageId(), shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                builder.addAction(android.R.drawable.ic_menu_share, indigitallPush.getButton(), piShare);

                notificationActions.add(new Action.Builder(android.R.drawable.ic_menu_share, indigitallPush.getButton(), piShare).build());
                break;
            case 11:
                // Auto cancel is turned off, so the notification is not removed automatically when
                // one of the category buttons is used.
                builder.setAutoCancel(false);
                // Code 11 uses the helper that handles categories 1 to 5, while code 12 uses the
                // one that handles categories 1, 2 and 5.
                addActionButtonsForType(context, indigitallPush, builder, indigitallPush.getCategoryType());
                break;
            case 12:
                builder.setAutoCancel(false);
                addActionButtons(context, indigitallPush, builder);
                break;
            default:
                // Same tap intent as in addActionButtons, with the Integer extra of 1 and the URI
                // as data.
                final Intent tapIntent = new Intent(context, TapSmartPushIS.class);
                tapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tapIntent.putExtra(IndigitallPush.class.getName(), indigitallPush);
                tapIntent.setData(Uri.parse(indigitallPush.getUri()));
                tapIntent.putExtra(Integer.class.getName(), 1);

                // The message id is the request code and the current extras replace those of any
                // matching earlier intent.
                PendingIntent opcButton = PendingIntent.getService(context, indigitallPush.getMessageId(), tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                builder.addAction(android.R.drawable.ic_menu_view, indigitallPush.getButton(), opcButton);

                notificationActions.add(new Action.Builder(android.R.drawable.ic_menu_view, indigitallPush.getButton(), opcButton).build());
                break;
        }
        // Runs after every case, so the extender is always added, even with an empty list.
        builder.extend(new NotificationCompat.WearableExtender().addActions(notificationActions));
    }

    /**
     * Reads the image from the image loader's disk cache under the push's wallpaper thumb key, so
     * the picture only appears if it was cached earlier. If no file is cached or it does not
     * decode, the builder's style is left unchanged.
     */
    public static void setBigPicture(final NotificationCompat.Builder builder, final File imageFile, final IndigitallPush indigitallPush) {

        final BigPictureStyle bigPictureStyle = new BigPictureStyle();
        final File file = ImageLoader.getInstance().getDiskCache().get(indigitallPush.getWallpaperThumb());
        if (file != null) {
            final Bitmap wallpaper = BitmapFactory.decodeFile(file.getAbsolutePath(), null);
            if (wallpaper != null) {
                bigPictureStyle.bigPicture(wallpaper);
                // The description is shown as the summary under the expanded picture.
                bigPictureStyle.setSummaryText(indigitallPush.getDescription());
                builder.setStyle(bigPictureStyle);
            }
        }
    }
}
