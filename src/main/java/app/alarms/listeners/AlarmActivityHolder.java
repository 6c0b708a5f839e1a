package app.alarms.listeners;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.ui.alarms.AlarmsFragment;

import g.l.a.a.j_2;

/**
 * Keeps only the activity. The fragment argument is not stored.
 */
public class AlarmActivityHolder implements j_2 {
    public final MainActivity activity;

    public AlarmActivityHolder(AlarmsFragment fragment, MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
