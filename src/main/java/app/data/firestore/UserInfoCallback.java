/*
 * Turns the result of a user-document fetch into a GET_USER_INFO result on the activity. The
 * activity is cast to AccountManager, so it must implement that interface or the cast throws. An
 * existing document is copied field by field into a UserInfo and reported as success. A failed
 * task first offers the quota snackbar, and every failure path then reports false with no data.
 */
package app.data.firestore;

import android.app.Activity;

import app.auth.UserInfo;
import app.trading.account.AccountManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class UserInfoCallback implements OnCompleteListener<DocumentSnapshot> {

    public final Activity activity;

    public UserInfoCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        final AccountManager.AccountAction action = AccountManager.AccountAction.GET_USER_INFO;
        if (task.isSuccessful()) {
            final DocumentSnapshot document = task.getResult();
            if (document != null && document.exists()) {
                // String.valueOf turns a missing field into the text "null" rather than a null
                // reference, so UserInfo always receives six non-null strings.
                UserInfo userInfo = new UserInfo(
                        String.valueOf(document.get("id")),
                        String.valueOf(document.get("name")),
                        String.valueOf(document.get("mail")),
                        String.valueOf(document.get("inscription")),
                        String.valueOf(document.get("last")),
                        String.valueOf(document.get("pseudo"))
                );
                if (activity != null) {
                    ((AccountManager) activity).onAccountResult(action, true, userInfo);
                }
                // Returning here keeps the success path from falling through to the failure report
                // below.
                return;
            }
        }
        else {
            if (activity != null) {
                final Exception exception = task.getException();
                SnackbarHelper.showQuotaExceededSnackbar(activity, exception);
            }
        }

        // Reached when isSuccessful() is false or the document is null or exists() is false, so every call reports
        // exactly one result.
        if (activity != null) {
            ((AccountManager) activity).onAccountResult(action, false, null);
        }
    }

}
