// Stand-in for AndroidX's NotificationCompat.BigPictureStyle (core), under the minified name the app uses.
package l.i.b;

import android.app.Notification;
import android.graphics.Bitmap;

/** The expanded style showing a picture: b = the picture, c = the large icon shown expanded, d = c is set. */
public class k_2 {

    public Bitmap b;
    public Bitmap c;
    public boolean d;

    public k_2() {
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
