/*
 * Closes a dialog from a button click with cancel(), which also runs any cancel listener set on
 * that dialog.
 */
package app.ui.viewmodel;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.search.SearchFragment;

public class SearchCancelListener implements DialogInterface.OnClickListener {
    public SearchCancelListener(SearchFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
