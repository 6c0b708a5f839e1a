package app.ipo.home;

import android.os.Bundle;
import android.view.MenuItem;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import androidx.appcompat.widget.PopupMenu;

/**
 * Holds the NotificationBuilder it was created with. A tapped item opens the screen of its kind,
 * as MainActivity does for a notification status; a watched update also selects the tab named by
 * its detail.
 */
public class NotificationMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final NotificationBuilder owner;

    public NotificationMenuListener(NotificationBuilder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The popup item id is the notification's priority (its 1-based position).
        for (NotificationItem notification : owner.items) {
            if (notification.priority == item.getItemId()) {
                Bundle bundle = new Bundle();
                bundle.putString("notification_status", notification.kind.name());
                boolean navigated = MainActivity.navigateIfAllowed(owner.activity,
                        MainActivity.getFragmentIdFromStatus(notification.kind), bundle);
                if (navigated && notification.detail != null) {
                    MainActivity.selectTabAfterDelay(owner.activity, notification.detail,
                            R.id.view_pager_anticipated, R.id.tabs_anticipated);
                }
                return true;
            }
        }
        return false;
    }
}
