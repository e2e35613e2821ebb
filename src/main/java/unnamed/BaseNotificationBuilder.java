/*
 * Stores the context, push payload, title, message, options and callback given at construction in
 * final fields for subclasses. build is abstract and package-private, and receives context,
 * payload, title and message again as parameters, plus additionalData, so a subclass may read
 * either the fields or the arguments.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the push notification builders: keeps the push data and lets a subclass build the
 * notification from it.
 */
public abstract class BaseNotificationBuilder {
    protected final Context context;
    protected final Bundle pushData;
    protected final String title;
    protected final String message;
    protected final NotificationOptions options;
    protected final NotificationCallback notificationCallback;

    protected BaseNotificationBuilder(Context context, Bundle pushData, String title, String message, NotificationOptions options, NotificationCallback notificationCallback) {
        this.context = context;
        this.pushData = pushData;
        this.title = title;
        this.message = message;
        this.options = options;
        this.notificationCallback = notificationCallback;
    }

    abstract Notification build(Context context, Bundle pushData, String title, String message, String additionalData);
}
