/*
 * Closes the clicked dialog through cancel(), which also triggers any cancel listener registered
 * on the dialog.
 */
package dorravex.performance;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.performance.SectorsFragment;

public class SectorsCancelListener implements DialogInterface.OnClickListener {
    public SectorsCancelListener(SectorsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
