package com.drametor.dorravex.ui.search;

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
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import g.h.e.d0.f0.h;
import app.ui.viewmodel.SearchCancelListener;
import app.ui.viewmodel.SearchResultAdapter;
import app.ui.viewmodel.SearchViewModel;
import app.ui.viewmodel.ViewModelFactory;

/**
 * This fragment sets up the fragment upon search.
 */
public class SearchFragment extends Fragment {

    /**
     * Connections handled by the fragment, released when its view is destroyed.
     */
    public final g.b.b.a.a.b disposables = new g.b.b.a.a.b(null, 1);
    /**
     * Search adapters which holds the information about the search recycler view.
     */
    public SearchResultAdapter searchAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    /**
     * Wires the results list, its view model and the search field once the activity exists. Setup
     * stops quietly if the activity or the results list is missing.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Get the main activity.
            MainActivity ma = (MainActivity) getActivity();
            if (ma == null) return;

            // Analytics Log.
            h.W(getContext(), "Search Fragment");

            // Get the recycler view.
            RecyclerView searchRecyclerView = ma.findViewById(R.id.hits);
            // The list is looked up on the activity, not on this fragment's view, so it may be
            // absent from the activity's current layout.
            if (searchRecyclerView == null) {
                Log.e("Search Fragment", "onActivityCreated unable to find recyclerView");
                return;
            }
            // Set visibility for the search recycler view.
            searchRecyclerView.setVisibility(View.VISIBLE);
            // Remove the effects upon change in list items.
            searchRecyclerView.setItemAnimator(null);
            // Set a vertical, non reversed layout for the recycler view.
            searchRecyclerView.setLayoutManager(new LinearLayoutManager(1, false));

            // Provide the current view model, reusing the stored one when present.
            ViewModelFactory factory = new ViewModelFactory(ma);
            ViewModelStore store = ma.getViewModelStore();
            String canonicalName = SearchViewModel.class.getCanonicalName();
            // The key below needs a canonical name, and Java returns null for local and anonymous
            // classes.
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // This matches the default key of the lifecycle library's ViewModelProvider. Other
            // default lookups of SearchViewModel on this activity therefore get the same instance.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            ViewModel model = store.a.get(key);
            // An entry already stored under the key is reused as is, so its state survives a
            // recreated fragment.
            if (SearchViewModel.class.isInstance(model)) {
                if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ViewModelProvider.OnRequeryFactory requeryFactory = (ViewModelProvider.OnRequeryFactory) (Object) factory;
                }
            } else {
                // A missing or wrongly typed entry is replaced by a new model. The key-aware
                // creation path is used when the factory supports it.
                model = (Object) factory instanceof ViewModelProvider.KeyedFactory
                        ? ((ViewModelProvider.KeyedFactory) (Object) factory).create(key, SearchViewModel.class)
                        : factory.create(SearchViewModel.class);
                ViewModel previous = store.a.put(key, model);
                // Only an entry displaced by this put gets onCleared(); a fresh store skips this step.
                if (previous != null) {
                    previous.onCleared();
                }
            }
            SearchViewModel searchViewModel = (SearchViewModel) model;

            // Initialise the search adapter.
            searchAdapter = new SearchResultAdapter(ma, null);
            // Set up the observer for the pagelist.
            searchViewModel.pagedList.observe(getViewLifecycleOwner(), new Observer() {
                /**
                 * Method that specifies action upon change in the paged list value.
                 * @param value paged list of the search result.
                 */
                @Override
                public void onChanged(Object value) {
                    // Every value arriving here is cast to the paged list type the adapter takes.
                    PagedList searchResults = (PagedList) value;
                    // Update the pagedlist value in the adapter.
                    SearchFragment.this.searchAdapter.submitList(searchResults);
                }
            });

            // Set up the recycle view with adapter.
            searchRecyclerView.setAdapter(searchAdapter);
            // Scroll back to the top item.
            searchRecyclerView.scrollToPosition(0);

            // Connect the view model with search view.
            SearchView searchView = ma.findViewById(R.id.searchView);
            // The search field is also looked up on the activity rather than on this fragment's
            // view.
            searchViewModel.connectSearchView(searchView);

            // Handle the disposables.
            disposables.b(searchViewModel.searchResults);
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Pairs with L: every subscription added to disposables there is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dispose of disposables.
        disposables.a();
    }

    /**
     * Opts this fragment into the app bar menu that U inflates with the help entry.
     */
    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        // Set the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Set the app bar menu for the fragment.
        menuInflater.inflate(R.menu.search_option_menu, menu);
    }

    /**
     * Only the help item is handled. It is reported as handled even when there is no activity or
     * the dialog could not be built, so it is never passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.action_search_help) {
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
                    View dialogView = inflater.inflate(R.layout.help_search_dialog, null);
                    buildDialog.setView(dialogView);
                    // Set cancellable
                    AlertController.b alert = buildDialog.a;
                    alert.k = true;
                    // Listen for when the close button is clicked.
                    SearchCancelListener closeButton = new SearchCancelListener(this);
                    // Set the button
                    alert.i = "Close";
                    // The Close listener is given this fragment rather than the activity.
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
}
