/*
 * Relays the outcome of a delete-user-info task to an AccountManager as a DELETE_USER_INFO result.
 * It passes true on success and false otherwise, with null data in both cases. A null manager
 * means the result is simply dropped.
 */
package app.data.firestore;

import app.trading.account.AccountManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class DeleteUserInfoCallback implements OnCompleteListener<Void> {

    public final AccountManager callback;

    public DeleteUserInfoCallback(AccountManager callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        final AccountManager.AccountAction action = AccountManager.AccountAction.DELETE_USER_INFO;
        if (task.isSuccessful()) {
            if (callback != null) {
                callback.onAccountResult(action, true, null);
            }
        }
        else {
            if (callback != null) {
                callback.onAccountResult(action, false , null);
            }
        }
    }

}
