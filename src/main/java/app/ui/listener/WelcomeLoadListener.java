package app.ui.listener;

import com.drametor.dorravex.WelcomeScreenActivity;

import g.h.b.b.m.j_2;

public class WelcomeLoadListener implements g.h.b.b.m.e<Boolean> {
    /**
     * The activity is not kept; this listener only reads the task result.
     */
    public WelcomeLoadListener(WelcomeScreenActivity activity) {
    }

    @Override
    public void a(j_2<Boolean> task) {
        if (task.t()) {
            // The result is read but not used
            boolean updated = task.p();
        }
    }
}
