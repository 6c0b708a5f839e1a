/*
 * Holds one stock's activity, view and StockInfo, plus an expanded flag that ExpandTextListener
 * reads and flips; OpenWebClickListener reads the activity and item. The static openCategory opens
 * CategoryInfoActivity for a category and sector only when a Firebase user exists, and otherwise
 * shows a sign-in snackbar. bindCategoryLink wires a text field's click to openCategory.
 */
package app.stock.details;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.drametor.dorravex.category.CategoryInfoActivity;

import app.auth.AuthManager;
import app.ipo.stocks.list.StockInfo;

public class CategoryLinkHelper {
    public final Activity activity;
    public final View view;
    public StockInfo item;
    public boolean expanded;


    public CategoryLinkHelper(final Activity activity, final View view, final StockInfo stock) {
        // Starts true, so the first ExpandTextListener click lifts the line limit.
        this.expanded = true;
        this.view = view;
        this.item = stock;
        this.activity = activity;
    }

    public static void openCategory(final Activity activity, final String category, final String sector) {
        if (activity == null) {
            return;
        }

        // Any exception from the snackbar or startActivity is swallowed, so a failed open does
        // nothing visible.
        try {
            // Null also covers a getCurrentUser failure, so an error there shows the snackbar too.
            if (AuthManager.getCurrentUser() == null) {
                final Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "Sign in to access Category details", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
                return;
            }


            final Intent intent = new Intent(activity.getApplicationContext(), CategoryInfoActivity.class);
            intent.putExtra("name", category);
            intent.putExtra("type", sector);
            activity.startActivity(intent);

        } catch (Exception ignore) { }
    }

    /**
     * Uses its activity parameter, not the field. A missing category, per StockInfo.isMissing,
     * leaves the field's click listener as it was.
     */
    public final void bindCategoryLink(final Activity activity, final TextView field, final String category, final String sector) {
        if (activity == null) {
            return;
        }

        if (StockInfo.isMissing(category)) {
            return;
        }

        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                openCategory(activity, category, sector);
            }
        });

    }
}
