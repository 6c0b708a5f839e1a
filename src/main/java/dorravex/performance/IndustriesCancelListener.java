/*
 * Button handler that closes its dialog with cancel(), so a cancel listener on that dialog also
 * runs.
 */
package dorravex.performance;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.performance.IndustriesFragment;

public class IndustriesCancelListener implements DialogInterface.OnClickListener {
    public IndustriesCancelListener(IndustriesFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
