/*
 * Dialog click listener that only cancels the dialog it was clicked in; the fragment passed to the
 * constructor is not kept.
 */
package app.ipo.home;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.home.HomeFragment;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(HomeFragment fragment) { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
