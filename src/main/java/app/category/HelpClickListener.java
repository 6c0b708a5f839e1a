/*
 * Shows the category help dialog on click: the builder uses the help dialog theme and a view
 * inflated from the help layout, and three fields of builder.a are assigned, among them the text
 * Close and a listener that cancels the dialog.
 */
package app.category;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.drametor.dorravex.R;
import com.drametor.dorravex.category.CategoryInfoActivity;
import androidx.appcompat.app.AlertDialog;

public class HelpClickListener implements View.OnClickListener {
    public final CategoryInfoActivity activity;

    public HelpClickListener(CategoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Show the category help dialog
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.HelpDialogTheme);
            // The inflater comes from the application context and the layout is inflated without a
            // parent, so the builder receives a detached view.
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.help_category_dialog, null);
            builder.setView(dialogLayout);
            builder.a.k = true;
            builder.a.i = "Close";
            builder.a.j = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            };

            Dialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            // The dialog is simply not shown
        }
    }
}
