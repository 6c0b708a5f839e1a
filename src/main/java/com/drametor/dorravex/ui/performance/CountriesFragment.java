/*
 * Shows the countries grouping by handing the view and the sort handling to a CategoryTab built
 * for Category.Grouping.countries. The order of lifecycle calls matters: onCreate builds the
 * controller from the hosting activity, onCreateView returns the view that controller creates, and
 * onOptionsItemSelected passes every non-help item to its handleSortMenu. The help item is handled
 * here and opens a dialog from help_countries_dialog whose Close button uses
 * CountriesCancelListener.
 */
package com.drametor.dorravex.ui.performance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import app.category.Category;
import app.category.CategoryTab;
import dorravex.performance.CountriesCancelListener;

/**
 * Implements Countries tab display
 * Delegates processing to CategoryTab
 */
public class CountriesFragment extends Fragment {
    public CategoryTab categoryViewController = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        boolean isHandled = false;


        // The help dialog needs an activity; without one this returns false so the item is left
        // unhandled.
        if (menuItem.getItemId() == R.id.action_category_help) {
            // Display help dialog
            if (getActivity() == null) {
                return false;
            }
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.HelpDialogTheme);
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.help_countries_dialog, null);
                builder.setView(v);
                builder.setCancelable(true);
                builder.setNegativeButton("Close", new CountriesCancelListener(this));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } catch (Exception e) {
                // Ignore dialog failures
            }
            // This is set after the try, so the help entry counts as handled even when building or
            // showing the dialog threw.
            isHandled = true;
        } else {
            // Every other item goes to the controller, and with no controller the result stays
            // false.
            if (categoryViewController != null) {
                isHandled = categoryViewController.handleSortMenu(menuItem);
            }
        }
        return isHandled;
    }

    public CountriesFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // It is built in onCreate so it exists before onCreateView runs, and the cast requires the
        // host to be a MainActivity.
        categoryViewController = new CategoryTab(Category.Grouping.countries, (MainActivity) getActivity());
        g.h.e.d0.f0.h.W(getContext(), Category.Grouping.countries.name());
    }

    /**
     * Create option menu handling
     *
     * @param menu     - menu to fill
     * @param inflater - inflater to use
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The industries and sectors screens inflate the same category_menu resource.
        inflater.inflate(R.menu.category_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view when onCreate did not build the controller.
        return (categoryViewController == null) ? null : categoryViewController.createView(li, container);
    }
}
