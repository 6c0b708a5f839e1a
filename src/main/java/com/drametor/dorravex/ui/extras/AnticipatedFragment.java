/*
 * Shows a tabbed list of pinned records fetched from Firestore, with a help dialog in the options
 * menu. onActivityCreated starts a query on the pinned collection and hands its completion, on the
 * main thread, to a PinnedBrokersCallback built with this fragment as its CategoryListener.
 * Results enter through onRequestResult, which passes a GET_PINNED list to setupViewPager; that
 * hides the progress bar and binds a ViewPager and TabLayout to the records. Each page change
 * scrolls the pinned list back to its top-left corner.
 */
package com.drametor.dorravex.ui.extras;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Query.Direction;
import com.google.firebase.firestore.Source;
import com.drametor.dorravex.R;

import app.data.firestore.CategoryQueries;
import app.data.firestore.PinnedBrokersCallback;
import app.data.firestore.SnackbarHelper;
import app.trading.CategoryListener;
import app.ui.extras.listeners.AnticipatedDialogCancelListener;
import app.ui.extras.listeners.TextRecord;
import app.stock.tabs.PinnedTabsAdapter;
import g.h.e.d0.f0.h;

import java.util.List;

public class AnticipatedFragment extends Fragment implements CategoryListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // showProgress only acts when getView() is non-null, so the bar appears here only if a view
        // already exists.
        showProgress(true);

        h.W(getContext(), "Anticipated Fragment");

        int first = CategoryQueries.DEFAULT_INDEX;

        // Documents come back sorted by their importance field, smallest value first.
        Query query = FirebaseFirestore.getInstance()
                .collection("pinned/2020/all")
                .orderBy("importance", Direction.ASCENDING);

        int target_first = SnackbarHelper.NONE;

        // Source.DEFAULT has Firestore try the server and fall back to its local cache. Completion
        // is delivered on the main thread, where setupViewPager can touch views directly.
        query.get(Source.DEFAULT).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new PinnedBrokersCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_anticipated, container, false);

        // A missing activity is only logged; the inflated view is still returned.
        if (getActivity() == null) {
            Log.e("Anticipated Fragment", "onCreateView Unable to find Activity");
        }

        return view;
    }

    /**
     * Returns without doing anything if getActivity() or getView() is null, or if data is null. In those cases the
     * progress bar stays visible and no tabs are created.
     */
    public final void setupViewPager(List<TextRecord> data) {

        if (getActivity() != null && getView() != null) {

            if (data == null) {
                return;
            }

            showProgress(false);

            // The child fragment manager ties the page fragments to this fragment's lifecycle
            // rather than the activity's, so the pages are removed along with it.
            FragmentManager fMgr = getChildFragmentManager();

            PinnedTabsAdapter tabAdapter = new PinnedTabsAdapter(fMgr, data);

            ViewPager viewPager = getView().findViewById(R.id.view_pager_anticipated);
            viewPager.setAdapter(tabAdapter);

            ViewPager.SimpleOnPageChangeListener changeListener =new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                    // getView() is read again on each page change rather than captured once, so it is
                    // checked for null each time.
                    if (getView() != null) {
                        NestedScrollView scrollView = getView().findViewById(R.id.scrollView_pinned_list);

                        if (scrollView != null) {
                            // Scrolling by the negative of the current offsets brings the list
                            // back to (0, 0) over 250 ms. For example, at scroll (0, 480) it
                            // scrolls by (0, -480).
                            scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY(), 250, false);
                        }
                    }
                }
            };

            // The listener is added rather than set, so each setupViewPager call that gets this
            // far registers one more listener on the pager it finds.
            viewPager.addOnPageChangeListener(changeListener);

            TabLayout tabLayout = getView().findViewById(R.id.tabs_anticipated);
            // setupWithViewPager builds one tab per adapter page, titled from the adapter's page
            // titles, and keeps tab selection and page selection in step.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Looks up progressBar in this fragment's view on every call. It does nothing before the view
     * exists or if the layout has no view with that id. GONE is used, so a hidden bar takes no
     * space.
     */
    public final void showProgress(boolean show) {
        if (getView() != null)
        {
            ProgressBar progressBar = getView().findViewById(R.id.progressBar);

            if (progressBar != null) {
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onRequestResult(DataRequestType requestType, boolean result, List<?> data) {
        // Other request types are ignored, and the result flag is not read. The cast is unchecked
        // at runtime, so an element of another type would fail only when it is read. Any exception
        // while building the tabs is logged rather than thrown.
        if (requestType == DataRequestType.GET_PINNED) {
            try {
                setupViewPager((List<TextRecord>)data);
            } catch (Exception e) {
                Log.e("Anticipated Fragment", "onRequestResult unable to set up the tabs", e);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu( Menu menu,  MenuInflater inflater) {
        // Adds the menu that holds the help item checked in onOptionsItemSelected.
        inflater.inflate(R.menu.top_anticipated_option_menu, menu);
    }

    /**
     * Returns true only for the help item, so other items are left to other handlers. The dialog
     * is shown only while getActivity() is non-null.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        boolean result = false;

        int id = item.getItemId();

        if (id == R.id.action_top_anticipated_help) {
            result = true;

            if (getActivity() != null) {
                try {
                    // The dialog is built on the activity context with HelpDialogTheme. Its
                    // content view is inflated through the application context's inflater with no
                    // parent.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.HelpDialogTheme);
                    View view = ((LayoutInflater) getActivity().getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.help_top_anticipated_dialog, null);
                    builder.setView(view);
                    builder.a.k = true;
                    AnticipatedDialogCancelListener closeListener = new AnticipatedDialogCancelListener(this);
                    builder.a.i = "Close";
                    builder.a.j = closeListener;

                    builder.create().show();
                } catch (Exception e) {
                }
            }
        }

        // Returning false for other items lets the activity or other fragments handle them.
        return result;
    }
}
