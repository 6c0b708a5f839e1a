/*
 * Saves the user's pseudo on each edit of its field. After every non-empty change it logs an
 * analytics event with the new text and writes the text to the "pseudo" field of the signed-in
 * user's document in the Firestore users collection. Completion goes, on the main thread, to an
 * UpdatePseudoCallback built around the activity's AccountManager. Typing a five-letter pseudo
 * therefore starts five writes, one per keystroke.
 */
package app.ui.extras.listeners;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drametor.dorravex.ui.extras.UserInfoActivity;

import app.auth.AuthManager;
import app.data.firestore.UpdatePseudoCallback;
import app.trading.account.AccountManager;
import app.util.format.StringFormatter;

import g.h.b.b.m.j0;

import java.util.HashMap;
import java.util.Objects;

/**
 * A watcher instance tracking any change in the
 * EditText widget holding the user's chosen pseudo.
 */
public class PseudoChangeWatcher implements TextWatcher {

    public final UserInfoActivity activity;

    public PseudoChangeWatcher(UserInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @SuppressWarnings("NullableProblems")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {

        // Clearing the field sends nothing, so the stored pseudo keeps its last non-empty value.
        if(s != null && !s.toString().isEmpty()) {

            Context context = this.activity.getApplicationContext();
            String newPseudo = s.toString();

            // The analytics event needs an application context, but the write below goes ahead
            // without one.
            if(context != null && newPseudo != null) {

                Bundle data = StringFormatter.bundleOf("new_pseudo", newPseudo);
                FirebaseAnalytics.getInstance(context).logEvent("ipo_pseudo_change", data);
            }

            AccountManager accountManager = (AccountManager) this.activity.context;

            // The write requires a signed-in user, because that user's uid names the document to
            // update.
            FirebaseUser currentUser = AuthManager.getCurrentUser();
            HashMap data = StringFormatter.singletonMap("pseudo", s.toString());

            Task<Void> updateResult = FirebaseFirestore
                    .getInstance().collection("users")
                    .document(currentUser.getUid())
                    .update(data);

            UpdatePseudoCallback callback = new UpdatePseudoCallback(accountManager);
            j0<Void> task = (j0) updateResult;
            Objects.requireNonNull(task);
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, callback);
        }
    }

}
