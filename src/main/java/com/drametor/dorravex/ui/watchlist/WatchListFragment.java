package com.drametor.dorravex.ui.watchlist;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import g.h.e.d0.f0.h;
import app.stock.tabs.StockTabsFragment;
import app.watchlist.dialog.CancelDialogListener;

/**
 * This fragment sets up the watchlist fragment which shows the watchlist stock tabs.
 */
public class WatchListFragment extends Fragment {

    /**
     * Hosts a StockTabsFragment for the watchlist status inside framelayout_stock_tab. Without an
     * activity, only the empty layout is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        // Set up fragment view.
        View view = inflater.inflate(R.layout.fragment_watchlist, container, false);
        // Check that the activity is available.
        if (getActivity() == null) {
            Log.e("WatchList Fragment", "onCreateView Unable to find Activity");
            return view;
        }

        // Inflate the watchlist tabs and replace in the frament.
        // Launch new fragments.
        StockTabsFragment stockTabsFragment = StockTabsFragment.newInstance(0, MainActivity.IpoStatus.watchlist);
        FragmentManager fragmentManager = getChildFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        // Replacing rather than adding keeps a single tabs fragment in the container each time
        // this view is created.
        fragmentTransaction.replace(R.id.framelayout_stock_tab, stockTabsFragment);

        // Commit the transaction
        fragmentTransaction.commit();

        return view;
    }

    /**
     * Logs the page view once the activity exists, separately from building the view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Log current page.
        h.W(getContext(), "WatchList Fragment");
    }

    /**
     * Mirrors the search screen. The help item always counts as handled, whether or not the dialog
     * was shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;
        if (item.getItemId() == R.id.action_watchlist_help) {
            if (getActivity() != null) {
                try {
                    AlertDialog.Builder buildDialog =
                            new AlertDialog.Builder(getActivity(), R.style.HelpDialogTheme);
                    // Get the layout inflater
                    LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                            .getSystemService(
                                    Context.LAYOUT_INFLATER_SERVICE);

                    // Inflate and set the layout for the dialog
                    // Pass null as the parent view because its going in the dialog layout
                    View dialogView = inflater.inflate(R.layout.help_watchlist_dialog, null);
                    buildDialog.setView(dialogView);
                    // Set cancellable
                    AlertController.b alert = buildDialog.a;
                    alert.k = true;
                    // Listen for when the close button is clicked.
                    CancelDialogListener closeButton = new CancelDialogListener(this);

                    // Set the button
                    alert.i = "Close";
                    alert.j = closeButton;
                    AlertDialog dialog = buildDialog.create();
                    dialog.show();
                } catch (Exception e) {
                }
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Enables this fragment's app bar menu so U can add the help entry.
     */
    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        // Set the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                  MenuInflater menuInflater) {
        // Set the app bar menu for the fragment.
        menuInflater.inflate(R.menu.watchlist_option_menu, menu);
    }
}
