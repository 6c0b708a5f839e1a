/*
 * Dialog button listener that cancels the dialog whichever button was pressed; the
 * WatchListFragment argument is not kept.
 */
package app.watchlist.dialog;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.watchlist.WatchListFragment;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(final WatchListFragment fragment) { }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
