package app.data.firestore;

import app.trading.account.AccountManager;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;

/**
 * Reports the outcome of deleting user info with no payload. A null callback drops the result
 * silently.
 */
public class DeleteUserInfoCallback implements e<Void> {

    public final AccountManager callback;

    public DeleteUserInfoCallback(AccountManager callback) {
        this.callback = callback;
    }

    @Override
    public void a(j_2<Void> task) {
        final AccountManager.AccountAction action = AccountManager.AccountAction.DELETE_USER_INFO;
        if (task.t()) {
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
