/*
 * Forwards a delete-account task's outcome to AccountManager.onAccountResult as DELETE_ACCOUNT
 * with a success flag.
 */
package app.auth;

import app.trading.account.AccountManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class DeleteAccountCompleteListener implements OnCompleteListener<Void> {
    public final AccountManager accountManager;

    public DeleteAccountCompleteListener(final AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onComplete(final Task<Void> task) {
        // true when task.isSuccessful() holds, false otherwise; with a null manager nothing is reported.
        if (task.isSuccessful()) {
            if (accountManager == null) {
                return;
            }

            // The third argument is null on both paths, so the manager receives only the action
            // and the flag.
            accountManager.onAccountResult(AccountManager.AccountAction.DELETE_ACCOUNT, true, null);
            return;
        }
        if (accountManager == null) {
            return;
        }

        accountManager.onAccountResult(AccountManager.AccountAction.DELETE_ACCOUNT, false, null);
    }
}
