package app.ipo.home;

import l.b.i.n0;

/**
 * Holds the NotificationBuilder it was created with and adds no members of its own.
 */
public class NotificationMenuListener implements n0.a {
    public final NotificationBuilder owner;

    public NotificationMenuListener(NotificationBuilder owner) {
        this.owner = owner;
    }
}
