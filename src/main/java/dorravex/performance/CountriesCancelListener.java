/*
 * Closes the clicked dialog with cancel(), which runs any OnCancelListener set on it and then
 * dismisses it.
 */
package dorravex.performance;

import android.content.DialogInterface;

import com.drametor.dorravex.ui.performance.CountriesFragment;

public class CountriesCancelListener implements DialogInterface.OnClickListener {
    public CountriesCancelListener(CountriesFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
