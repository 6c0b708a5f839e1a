package app.data.firestore;

import app.trading.account.AccountManager;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;

/**
 * Forwards the pseudo update outcome as UPDATE_PSEUDO with a null payload. Nothing is reported
 * when callback is null.
 */
public class UpdatePseudoCallback implements e<Void> {

    public final AccountManager callback;

    public UpdatePseudoCallback(AccountManager callback) {
        this.callback = callback;
    }

    @Override
    public void a(j_2<Void> task) {
        final AccountManager.AccountAction action = AccountManager.AccountAction.UPDATE_PSEUDO;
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
