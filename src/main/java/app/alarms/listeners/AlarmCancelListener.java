/*
 * Dialog click listener that cancels the dialog it belongs to, whichever button index is passed.
 */
package app.alarms.listeners;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.alarms.AlarmsFragment;

public class AlarmCancelListener implements DialogInterface.OnClickListener {
    public AlarmCancelListener(AlarmsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        v.cancel();
    }
}
