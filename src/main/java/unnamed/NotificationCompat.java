/*
 * Compatibility layer for building notifications. Callers fill a Builder with content, icon,
 * ticker and an optional Style, and build hands the Builder to one NotificationImpl chosen at
 * class load from the API level. The API 16 path maps Style subclasses onto platform styles and
 * adds actions. The API 14 and 11 paths pass fields to their own helpers. The base path fills the
 * legacy Notification directly.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Helper class to build compatible notifications for older API versions.
 */
public class NotificationCompat {

    public static class BigTextStyle extends Style {
        CharSequence bigText;
        public BigTextStyle bigText(CharSequence bigContentHtml) {
            bigText = bigContentHtml;
            return this;
        }
    }

    public static class InboxStyle extends Style {
        /**
         * Starts empty, so a style with no lines passes an empty list rather than null.
         */
        ArrayList<CharSequence> lines = new ArrayList<CharSequence>();
    }

    public static class BigPictureStyle extends Style {
        Bitmap bitmap;
    }

    /**
     * Base of the expanded styles, read only by ImplApi16. summarySet defaults to false, which
     * tells that path to leave the summary out.
     */
    public abstract static class Style {
        Builder builder;
        CharSequence bigContentTitle;
        CharSequence summaryText;
        boolean summarySet = false;

        public void setBuilder(Builder builder) {
            // setBuilder and Builder.setStyle call each other, and the identity checks stop the
            // loop. Each side sets its own field before calling the other, so the second call
            // finds the link already in place and returns.
            if (this.builder != builder) {
                this.builder = builder;
                if (this.builder != null) {
                    this.builder.setStyle(this);
                }
            }
        }
    }

    /**
     * Collects notification content. Fields with no setter here keep their Java defaults (null, 0,
     * false) unless they are set directly within the package.
     */
    public static class Builder {
        Context context;
        /**
         * Pre-filled Notification that carries when, icon, ticker, stream type and flags into
         * every impl.
         */
        Notification notification;
        ArrayList<Action> actions = new ArrayList<Action>();
        CharSequence contentTitle;
        CharSequence contentText;
        CharSequence contentInfo;
        PendingIntent contentIntent;
        PendingIntent deleteIntent;
        RemoteViews contentView;
        Bitmap largeIcon;
        int number;
        int progress;
        boolean progressIndeterminate;
        int progressMax;
        CharSequence subText;
        boolean usesChronometer;
        int priority;
        Style style;

        public Builder(Context context) {
            this.context = context;

            // Set defaults to match the defaults of a Notification
            notification = new Notification();
            notification.when = System.currentTimeMillis();
            notification.audioStreamType = Notification.STREAM_DEFAULT;
            priority = 0;
        }

        /**
         * Set the time that the event occurred.
         */
        public Builder setWhen(long when) {
            notification.when = when;
            return this;
        }

        /**
         * Set the small icon resource.
         *
         * @see Notification#icon
         */
        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        /**
         * Only the API 11 and later impls pass this on, and ImplBase ignores it.
         */
        public Builder setLargeIcon(Bitmap icon) {
            this.largeIcon = icon;
            return this;
        }

        public Builder setStyle(Style style) {
            if (this.style != style) {
                this.style = style;
                if (this.style != null) {
                    this.style.setBuilder(this);
                }
            }
            return this;
        }

        /**
         * Set the first line of text in the platform notification template.
         */
        public Builder setContentTitle(CharSequence title) {
            contentTitle = title;
            return this;
        }

        /**
         * Set the second line of text in the platform notification template.
         */
        public Builder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            notification.tickerText = tickerText;
            return this;
        }

        public Notification build() {
            // Delegates to the impl picked at class load, so the same Builder yields a differently
            // built Notification on each API level.
            return IMPL.build(this);
        }
    }

    interface NotificationImpl {
        public Notification build(Builder b);
    }

    static class ImplApi16 implements NotificationImpl {
        @Override
        public Notification build(Builder b) {
            // The prepared Notification supplies when, icon, ticker and flags, and the other
            // fields go in as separate arguments.
            NotificationBuilderApi16 notificationBuilder = new NotificationBuilderApi16(b.context, b.notification,
                    b.contentTitle, b.contentText, b.contentInfo, b.contentView,
                    b.number, b.contentIntent, b.deleteIntent, b.largeIcon,
                    b.progressMax, b.progress, b.progressIndeterminate,
                    b.usesChronometer, b.priority,
                    b.subText);
            // Actions are added in list order, before the style.
            for (Action action : b.actions) {
                notificationBuilder.addAction(action.icon, action.title, action.actionIntent);
            }
            // Styles are matched by type, and any other Style subclass is left out.
            if (b.style != null) {
                if (b.style instanceof NotificationCompat.BigTextStyle) {
                    NotificationCompat.BigTextStyle style = (NotificationCompat.BigTextStyle) b.style;
                    notificationBuilder.setBigTextStyle(style.bigContentTitle, style.summarySet, style.summaryText, style.bigText);
                } else if (b.style instanceof NotificationCompat.InboxStyle) {
                    NotificationCompat.InboxStyle style = (NotificationCompat.InboxStyle) b.style;
                    notificationBuilder.setInboxStyle(style.bigContentTitle, style.summarySet, style.summaryText, style.lines);
                } else if (b.style instanceof NotificationCompat.BigPictureStyle) {
                    NotificationCompat.BigPictureStyle style = (NotificationCompat.BigPictureStyle) b.style;
                    notificationBuilder.setBigPictureStyle(style.bigContentTitle, style.summarySet, style.summaryText, style.bitmap);
                }
            }
            return notificationBuilder.build();
        }
    }

    static class ImplApi14 implements NotificationImpl {
        @Override
        public Notification build(Builder b) {
            // This helper gets progress but no chronometer, priority, subText, actions or style.
            return NotificationBuilderApi14.build(b.context, b.notification,
                    b.contentTitle, b.contentText, b.contentInfo, b.contentView,
                    b.number, b.contentIntent, b.deleteIntent, b.largeIcon, b.progressMax, b.progress, b.progressIndeterminate);
        }
    }

    static class ImplApi11 implements NotificationImpl {
        @Override
        public Notification build(Builder b) {
            // This helper gets neither progress nor any of the API 14 or API 16 extras.
            return NotificationBuilderApi11.build(b.context, b.notification,
                    b.contentTitle, b.contentText,
                    b.contentInfo, b.contentView,
                    b.number, b.contentIntent, b.deleteIntent, b.largeIcon);
        }
    }

    static class ImplBase implements NotificationImpl {

        @Override
        public Notification build(Builder b) {
            // Changes and returns the Builder's own Notification, so building twice from one
            // Builder returns the same object.
            Notification notification = b.notification;
            // Only the title, text and content intent reach the legacy template, so largeIcon,
            // style and actions are dropped.
            notification.setLatestEventInfo(b.context,
                    b.contentTitle, b.contentText, b.contentIntent);

            // Any positive priority maps to the single FLAG_HIGH_PRIORITY bit, while zero and
            // negative values leave the flags unchanged.
            if (b.priority > 0) {
                notification.flags |= Notification.FLAG_HIGH_PRIORITY;
            }

            return notification;
        }
    }

    public static class Action {
        public int icon;
        public CharSequence title;
        public PendingIntent actionIntent;
    }

    /**
     * Assigned once by the static block below and shared by every Builder.
     */
    private static NotificationImpl IMPL;

    static {
        // Checked from newest to oldest, so a device on API 15 gets ImplApi14 and one on API 10
        // gets ImplBase.
        if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new ImplApi16();
        } else if (Build.VERSION.SDK_INT >= 14) {
            IMPL = new ImplApi14();
        } else if (Build.VERSION.SDK_INT >= 11) {
            IMPL = new ImplApi11();
        } else {
            IMPL = new ImplBase();
        }
    }
}
