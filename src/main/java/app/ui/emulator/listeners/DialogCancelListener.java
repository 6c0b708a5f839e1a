package app.ui.emulator.listeners;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.emulator.EmulatorFragment;

/**
 * A click listener for cancelling a dialog
 * of the {@link EmulatorFragment}.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * The fragment argument is not stored, so any click only cancels the dialog it came from.
     */
    @SuppressWarnings("unused")
    public DialogCancelListener(EmulatorFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
