/*
 * Handles the confirming button of the account-deletion dialog. It closes the dialog and, when a
 * user is signed in, logs an analytics event and starts a task on that user's document in the
 * Firestore users collection. Completion of the task goes, on the main thread, to a
 * DeleteUserInfoCallback built around the activity's AccountManager.
 */
package app.ui.extras.listeners;

import android.content.Context;
import android.content.DialogInterface;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drametor.dorravex.ui.extras.UserInfoActivity;

import app.auth.AuthManager;
import app.data.firestore.DeleteUserInfoCallback;
import app.data.firestore.SnackbarHelper;
import app.trading.account.AccountManager;

import g.h.b.b.m.j0;

import java.util.Collections;
import java.util.Objects;

/**
 * A click listener for confirming the deletion
 * of the user's account.
 */
public class DeleteAccountConfirmListener implements DialogInterface.OnClickListener {

    public final UserInfoActivity activity;

    public DeleteAccountConfirmListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog is closed first, so it goes away even when no user is signed in and nothing
        // else runs.
        dialog.cancel();

        if (AuthManager.getCurrentUser() != null) {

            Context context = this.activity.getApplicationContext();
            // The analytics event is sent only when an application context is available; the steps
            // after it do not depend on it.
            if(context != null) {

                FirebaseAnalytics
                        .getInstance(context).logEvent("ipo_delete_account", null);
            }

            AccountManager accountManager = ((AccountManager) this.activity.context);

            // Remove the user from the collection of users of the application
            FirebaseUser currentUser = AuthManager.getCurrentUser();
            final int NONE = SnackbarHelper.NONE;
            // The current user is read again and checked together with the account manager, since
            // the uid names the document and the manager is needed by the callback.
            if(currentUser != null && accountManager != null) {

                String uid = currentUser.getUid();
                FirebaseFirestore store = FirebaseFirestore.getInstance();
                DocumentReference docRef = store.collection("users").document(uid);

                Task deleteDocResult = docRef.b.h_3.c(Collections.singletonList(
                                new g.h.e.a0.k0.p.b(docRef.a_4, g.h.e.a0.k0.p.k_2.c)))
                        .continueWith(g.h.e.a0.n0.p_2.b, g.h.e.a0.n0.u.b);

                DeleteUserInfoCallback callback = new DeleteUserInfoCallback(accountManager);
                j0 m = (j0) deleteDocResult;
                Objects.requireNonNull(m);
                m.addOnCompleteListener(TaskExecutors.MAIN_THREAD, callback);
            }
        }
    }
}
