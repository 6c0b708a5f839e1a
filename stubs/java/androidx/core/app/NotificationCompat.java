// Stand-in for AndroidX's NotificationCompat (core): its Builder, BigPictureStyle and BigTextStyle.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class NotificationCompat {

    private NotificationCompat() {
    }

    /**
     * Builds a framework notification. Field f is the content intent and
     * field r the notification whose fields (icon, ...) the caller may set directly.
     */
    public static class Builder {

        public PendingIntent f;
        public final Notification r = new Notification();

        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;
        private Bitmap largeIcon;
        private Notification.Style style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            r.when = System.currentTimeMillis();
        }

        public Builder setContentText(CharSequence contentText) {
            text = contentText;
            return this;
        }

        public Builder setContentTitle(CharSequence contentTitle) {
            title = contentTitle;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        public Builder setStyle(BigPictureStyle pictureStyle) {
            style = pictureStyle == null ? null : pictureStyle.toFrameworkStyle();
            return this;
        }

        public Builder setStyle(BigTextStyle textStyle) {
            style = textStyle == null ? null : textStyle.toFrameworkStyle();
            return this;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setWhen(r.when)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(f);
            if (r.icon != 0) {
                builder.setSmallIcon(r.icon);
            }
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            if (style != null) {
                builder.setStyle(style);
            }
            Notification notification = builder.build();
            // Only when, icon and flags are taken from r in this stub; AppCompat's builder also
            // carries r's other fields, such as sound, vibrate and deleteIntent, into the built
            // notification.
            notification.flags |= r.flags;
            return notification;
        }
    }

    /** The expanded style showing a picture: b = the picture, c = the large icon shown expanded, d = c is set. */
    public static class BigPictureStyle {

        public Bitmap b;
        public Bitmap c;
        public boolean d;

        public BigPictureStyle() {
        }

        /** The framework style for a notification being built. */
        Notification.Style toFrameworkStyle() {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(b);
            if (d) {
                style.bigLargeIcon(c);
            }
            return style;
        }
    }

    /** The expanded style showing a longer text. */
    public static class BigTextStyle {

        private CharSequence bigText;

        public BigTextStyle() {
        }

        public BigTextStyle bigText(CharSequence text) {
            bigText = text;
            return this;
        }

        /** The framework style for a notification being built. */
        Notification.Style toFrameworkStyle() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }
}
