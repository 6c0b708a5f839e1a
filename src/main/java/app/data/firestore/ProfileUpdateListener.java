/*
 * Reports the outcome of the write that refreshes an existing user document's "last" field. The
 * ProfileCallback status becomes finished on success and error on any failure, with no retry.
 */
package app.data.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.trading.callbacks.ProfileCallback;

public class ProfileUpdateListener implements OnCompleteListener<Void> {

    public final ProfileCallback callback;

    public ProfileUpdateListener(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            callback.setStatus(ProfileCallback.Status.finished);
        } else {
            callback.setStatus(ProfileCallback.Status.error);
        }
    }
}
