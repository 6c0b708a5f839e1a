/*
 * Relays the outcome of an update-pseudo task to an AccountManager as an UPDATE_PSEUDO result. It
 * passes true on success and false on failure, always with null data. A null manager means no one
 * is told.
 */
package app.data.firestore;

import app.trading.account.AccountManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class UpdatePseudoCallback implements OnCompleteListener<Void> {

    public final AccountManager callback;

    public UpdatePseudoCallback(AccountManager callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        final AccountManager.AccountAction action = AccountManager.AccountAction.UPDATE_PSEUDO;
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
