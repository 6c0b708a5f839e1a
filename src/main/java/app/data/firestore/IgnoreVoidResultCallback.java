package app.data.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion handler that takes no action whether task.isSuccessful() is true or false.
 */
public class IgnoreVoidResultCallback implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {

        }
    }
}
