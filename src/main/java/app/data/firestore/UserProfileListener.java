/*
 * Handles the read of the signed-in user's document in users/<uid>. When none exists, it creates
 * one from the FirebaseUser's id, display name and email; otherwise it only records today as the
 * last visit. The write's outcome reaches the ProfileCallback through ProfileCreateListener or
 * ProfileUpdateListener, so the status is set after the write, not here. A failed read sets error
 * at once.
 */
package app.data.firestore;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import app.trading.DateUtils;
import app.trading.callbacks.ProfileCallback;

import java.util.HashMap;
import java.util.Map;

public class UserProfileListener implements OnCompleteListener<DocumentSnapshot> {

    public final ProfileCallback callback;
    public final FirebaseUser user;
    public final Activity activity;

    public UserProfileListener(ProfileCallback callback, FirebaseUser user, Activity activity) {
        this.callback = callback;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot doc = task.getResult();
            // A null result is treated like a missing document. The display name is stored as both
            // name and pseudo, and inscription and last both get today's date. The merge option
            // keeps any fields already present.
            if (doc == null || !doc.exists()) {
                Map<String, Object> data = new HashMap<>();
                data.put("id", user.getUid());
                data.put("name", user.getDisplayName());
                data.put("mail", user.getEmail());
                data.put("inscription", DateUtils.getToday());
                data.put("last", DateUtils.getToday());
                data.put("pseudo", user.getDisplayName());
                FirebaseFirestore.getInstance()
                        .collection("users")
                        .document(user.getUid())
                        .set(data, SetOptions.merge())
                        .addOnCompleteListener(new ProfileCreateListener(callback));
            } else {
                // update() changes only the last field and, unlike set(), fails when the document
                // doesn't exist; the exists() check above rules that out as of the read.
                Map<String, Object> data = new HashMap<>();
                data.put("last", DateUtils.getToday());
                FirebaseFirestore.getInstance()
                        .collection("users")
                        .document(user.getUid())
                        .update(data)
                        .addOnCompleteListener(new ProfileUpdateListener(callback));
            }
        } else {
            // SnackbarHelper gets the task's exception before the error status is set.
            SnackbarHelper.showQuotaExceededSnackbar(activity, task.getException());
            callback.setStatus(ProfileCallback.Status.error);
        }
    }
}
