package app.ui.extras.listeners;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.extras.AnticipatedFragment;

/**
 * A click listener for cancelling a dialog
 * of the {@link AnticipatedFragment}.
 */
public class AnticipatedDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * The fragment argument is not stored, so any click only cancels the dialog that raised it.
     */
    @SuppressWarnings("unused")
    public AnticipatedDialogCancelListener(AnticipatedFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
