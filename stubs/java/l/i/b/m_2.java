// Stand-in for AndroidX's NotificationCompat.Builder (core), under the minified names the app uses.
package l.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builds a framework notification: e(title) = setContentTitle, d(text) = setContentText,
 * f(bitmap) = setLargeIcon, g(style) = setStyle, a() = build; field f is the content intent and
 * field r the notification whose fields (icon, ...) the caller may set directly.
 */
public class m_2 {

    public PendingIntent f;
    public final Notification r = new Notification();

    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private Bitmap largeIcon;
    private Notification.Style style;

    public m_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        r.when = System.currentTimeMillis();
    }

    /** setContentText. */
    public m_2 d(CharSequence contentText) {
        text = contentText;
        return this;
    }

    /** setContentTitle. */
    public m_2 e(CharSequence contentTitle) {
        title = contentTitle;
        return this;
    }

    /** setLargeIcon. */
    public m_2 f(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /** setStyle (big picture). */
    public m_2 g(k_2 pictureStyle) {
        style = pictureStyle == null ? null : pictureStyle.toFrameworkStyle();
        return this;
    }

    /** setStyle (big text). */
    public m_2 g(l_2 textStyle) {
        style = textStyle == null ? null : textStyle.toFrameworkStyle();
        return this;
    }

    /** build. */
    public Notification a() {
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
        notification.flags |= r.flags;
        return notification;
    }
}
