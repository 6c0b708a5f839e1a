/*
 * Shows a help dialog for the stock details screen when the attached view is clicked. It builds a
 * themed alert dialog and inflates the help layout as its content. It then sets fields on the
 * builder's parameter object, including a "Close" button text and its listener, and creates and
 * shows the dialog. Any exception raised while building or showing the dialog is swallowed, so a
 * failure leaves the screen without a dialog.
 */
package app.ipo.stocks.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.drametor.dorravex.R;
import com.drametor.dorravex.stocks.StockInfoActivity;

public class HelpButtonListener implements View.OnClickListener {

    public final StockInfoActivity activity;

    public HelpButtonListener(StockInfoActivity parentActivity) {
        this.activity = parentActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The builder is given the activity rather than the application context, because a
            // dialog needs an activity window to attach to.
            AlertDialog.Builder dialog =
                    new AlertDialog.Builder(activity, R.style.HelpDialogTheme);

            LayoutInflater inflater =
                    (LayoutInflater) activity.getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A null parent means the help layout is inflated on its own, with no parent to supply
            // layout parameters for its root.
            dialog.setView(inflater.inflate(R.layout.help_stock_info_dialog, null));

            AlertController.b params = dialog.a;
            params.k = true;

            DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Cancelling dismisses the dialog and also runs any cancel listener registered
                    // on it.
                    dialog.cancel();
                }
            };

            params.i = "Close";
            params.j = closeListener;

            dialog.create().show();

        }catch (Exception e){
        }
    }
}
