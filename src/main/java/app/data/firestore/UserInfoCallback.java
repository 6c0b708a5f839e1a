package app.data.firestore;

import android.app.Activity;

import app.auth.UserInfo;
import app.trading.account.AccountManager;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;
import g.h.e.a0.l_2;

/**
 * Reports the result of fetching user info to the hosting activity. The activity must implement
 * AccountManager or the casts below throw ClassCastException.
 */
public class UserInfoCallback implements e<l_2> {

    public final Activity activity;

    public UserInfoCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2<l_2> task) {
        final AccountManager.AccountAction action = AccountManager.AccountAction.GET_USER_INFO;
        if (task.t()) {
            final l_2 document = task.p();
            if (document != null && document.a()) {
                // String.valueOf turns a null field value into the text "null", never a null
                // reference.
                UserInfo userInfo = new UserInfo(
                        String.valueOf(document.c("id")),
                        String.valueOf(document.c("name")),
                        String.valueOf(document.c("mail")),
                        String.valueOf(document.c("inscription")),
                        String.valueOf(document.c("last")),
                        String.valueOf(document.c("pseudo"))
                );
                if (activity != null) {
                    ((AccountManager) activity).onAccountResult(action, true, userInfo);
                }
                return;
            }
        }
        else {
            if (activity != null) {
                final Exception exception = task.o();
                SnackbarHelper.showQuotaExceededSnackbar(activity, exception);
            }
        }

        // Reached when t() is false or the document is null or a() is false, so every call reports
        // exactly one result.
        if (activity != null) {
            ((AccountManager) activity).onAccountResult(action, false, null);
        }
    }

}
