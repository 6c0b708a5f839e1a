// Stand-in for AndroidX's NotificationCompat.BigTextStyle (core), under the minified name the app uses.
package l.i.b;

import android.app.Notification;

/** The expanded style showing a longer text: b(text) = bigText. */
public class l_2 {

    private CharSequence bigText;

    public l_2() {
    }

    public l_2 b(CharSequence text) {
        bigText = text;
        return this;
    }

    /** The framework style for a notification being built. */
    Notification.Style toFrameworkStyle() {
        return new Notification.BigTextStyle().bigText(bigText);
    }
}
