package app.ui.extras.listeners;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.extras.UserInfoActivity;

/**
 * A click listener for cancelling the deletion
 * of the user's account.
 */
public class DeleteAccountCancelListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    public DeleteAccountCancelListener(UserInfoActivity activity) {}

    /**
     * Cancelling only closes the dialog and leaves the account data untouched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
