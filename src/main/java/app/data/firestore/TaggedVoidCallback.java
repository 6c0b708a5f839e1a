/*
 * Completion listener for a task with no result value that keeps two strings given by its creator;
 * its completion handler changes no state and calls nothing.
 */
package app.data.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TaggedVoidCallback implements OnCompleteListener<Void> {
    public final String first;
    public final String second;

    public TaggedVoidCallback(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {

        }
    }
}
