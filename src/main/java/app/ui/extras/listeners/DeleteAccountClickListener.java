package app.ui.extras.listeners;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.drametor.dorravex.ui.extras.UserInfoActivity;

/**
 * A click listener asking the user to confirm
 * the deletion of the account.
 */
public class DeleteAccountClickListener implements View.OnClickListener {

    public final UserInfoActivity activity;

    public DeleteAccountClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // This click only asks for confirmation. The account is deleted only through the proceed
        // listener, and the cancel listener just closes the dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);

        AlertController.b dialogParams = dialogBuilder.a;
        dialogParams.f = "You are about to delete your account and all your data."
                + " This operation is not reversible."
                + " Do you want to proceed ?";
        dialogParams.k = true;

        /* the click listener for the yes button of the dialog */
        dialogParams.g = "Proceed";
        dialogParams.h = new DeleteAccountConfirmListener(this.activity);

        /* the click listener for the no button of the dialog */
        dialogParams.i = "Cancel";
        dialogParams.j = new DeleteAccountCancelListener(this.activity);

        dialogBuilder.create().show();
    }
}
