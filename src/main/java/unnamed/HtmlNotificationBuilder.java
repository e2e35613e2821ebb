/*
 * Builds a notification from push data whose title, message and extra text may contain HTML, each
 * turned into styled text. The small icon is the drawable named under key "i", and an optional
 * large icon is downloaded from the URL under key "ci". The message also fills the expanded
 * big-text style.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

public class HtmlNotificationBuilder extends BaseNotificationBuilder {

    public HtmlNotificationBuilder(Context context, Bundle pushData, String title, String message, NotificationOptions options, NotificationCallback notificationCallback) {
        super(context, pushData, title, message, options, notificationCallback);
    }

    private CharSequence toHtmlText(String htmlText) {
        CharSequence result = htmlText;
        // Null or empty text is returned unchanged, so Html.fromHtml never sees null.
        if (!TextUtils.isEmpty(htmlText)) {
            result = Html.fromHtml(htmlText);
        }

        return result;
    }

    @Override
    Notification build(Context context, Bundle pushData, String title, String message, String additionalData) {

        // Get icon
        String iconName = pushData.getString("i");
        int iconId = BitmapUtils.getIconResource(iconName, context);

        // Get large icon (if exists)
        context.getResources();
        // downloadBitmap reads this as dp and downsamples toward 128 times the screen density in
        // pixels.
        int desiredLargeIconSizeDp = 128; // 128dp

        Bitmap largeIcon = null;
        String largeImageUrl = pushData.getString("ci");
        if (largeImageUrl != null) {
            // Blocks the calling thread until the image is fetched, and any failure just leaves
            // largeIcon null.
            largeIcon = BitmapUtils.downloadBitmap(largeImageUrl, context, desiredLargeIconSizeDp);
        }

        // Prepare the builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(toHtmlText(title));
        builder.setContentText(toHtmlText(message));
        builder.setTicker(toHtmlText(additionalData));
        builder.setWhen(System.currentTimeMillis());

        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(toHtmlText(message)));

        builder.setSmallIcon(iconId);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        return builder.build();
    }
}
