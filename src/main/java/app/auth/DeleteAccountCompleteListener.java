package app.auth;

import app.trading.account.AccountManager;

/**
 * Reports the DELETE_ACCOUNT outcome to the manager with no extra data.
 */
public class DeleteAccountCompleteListener implements g.h.b.b.m.e<Void> {
    public final AccountManager accountManager;

    public DeleteAccountCompleteListener(final AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void a(final g.h.b.b.m.j_2<Void> task) {
        // true when task.t() holds, false otherwise; with a null manager nothing is reported.
        if (task.t()) {
            if (accountManager == null) {
                return;
            }

            accountManager.onAccountResult(AccountManager.AccountAction.DELETE_ACCOUNT, true, null);
            return;
        }
        if (accountManager == null) {
            return;
        }

        accountManager.onAccountResult(AccountManager.AccountAction.DELETE_ACCOUNT, false, null);
    }
}
