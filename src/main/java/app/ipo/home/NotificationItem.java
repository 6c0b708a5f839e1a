/*
 * A notification row: fixed message text and kind, plus a settable detail and priority number.
 */
package app.ipo.home;

import com.drametor.dorravex.MainActivity.IpoStatus;

public class NotificationItem {
    public final String message;
    public final IpoStatus kind;
    public String detail;
    public int priority;
    public NotificationItem(String message, IpoStatus kind) {
        this.message = message;
        this.kind = kind;
    }
}
