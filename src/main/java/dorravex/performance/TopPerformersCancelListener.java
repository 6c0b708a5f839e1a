/*
 * Button handler that ends its dialog via cancel(), running any OnCancelListener the dialog has
 * before it is dismissed.
 */
package dorravex.performance;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.performance.TopPerformersFragment;

public class TopPerformersCancelListener implements DialogInterface.OnClickListener {
    public TopPerformersCancelListener(TopPerformersFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
