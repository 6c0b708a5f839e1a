package app.ui.extras.listeners;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.extras.TrendingFragment;

/**
 * A click listener for cancelling a dialog
 * of the {@link TrendingFragment}.
 */
public class TrendingDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * The fragment argument is ignored, so any click simply cancels the dialog it came from.
     */
    @SuppressWarnings("unused")
    public TrendingDialogCancelListener(TrendingFragment fragment) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
