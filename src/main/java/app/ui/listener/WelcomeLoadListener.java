/*
 * Completion listener for a Boolean task; the activity argument is not kept, and getResult is
 * called only after success because on a failed task it throws.
 */
package app.ui.listener;

import com.drametor.dorravex.WelcomeScreenActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class WelcomeLoadListener implements OnCompleteListener<Boolean> {
    public WelcomeLoadListener(WelcomeScreenActivity activity) {
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // The result is read but not used
            boolean updated = task.getResult();
        }
    }
}
