/*
 * Builds a feedback form from a subject spinner, a message field and a send button.
 * onActivityCreated finds these views through the hosting activity, not the fragment's own view.
 * It fills the spinner from the fixed subjects array and attaches a FeedbackSpinnerListener, a
 * FeedbackMessageWatcher and a SendFeedbackClickListener, each given this fragment.
 * selectedSubject starts at the first subject, and the options menu is cleared while the form is
 * shown.
 */
package com.drametor.dorravex.ui.extras;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.drametor.dorravex.R;

import app.ui.extras.listeners.FeedbackMessageWatcher;
import app.ui.extras.listeners.FeedbackSpinnerListener;
import app.ui.extras.listeners.SendFeedbackClickListener;
import g.h.e.d0.f0.h;

/**
 * Feedback Fragment
 */
public class FeedbackFragment extends Fragment {

    /**
     * These are the spinner entries, in display order. Index 0 is also the default subject.
     */
    public final String[] subjects = {"Feedback", "Report Issue", "Request Feature", "Request new IPO", "Suggestions", "Other"};

    /**
     * Holds "Feedback", which is subjects[0], until a spinner selection changes it.
     */
    public String selectedSubject = subjects[0];

    /**
     * This class never assigns this field, so it stays null unless it is set from elsewhere.
     */
    public String subjectLabel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When no activity is attached, no views are looked up and no listeners are wired.
        if (getActivity() != null) {

            h.W(getContext(), "Feedback Fragment");

            // Spinner element
            if (getActivity() != null) {
                // These views are found through getActivity(), not through this fragment's view. The ids
                // must be in that hierarchy when this runs, or the next call on the result throws.
                Spinner spinner = getActivity().findViewById(R.id.spinner_subject);

                // Spinner adapter
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, subjects);

                // Dropdown rows use their own layout, separate from the closed spinner's row.
                spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                spinner.setAdapter(spinnerAdapter);

                spinner.setOnItemSelectedListener(new FeedbackSpinnerListener(this));
            }

            if (getActivity() != null) {
                // add message TextWatcher
                TextWatcher emailWatcher = new FeedbackMessageWatcher(this);

                EditText editText = getActivity().findViewById(R.id.editText_message_content);
                // The watcher is told of each edit to the message text.
                editText.addTextChangedListener(emailWatcher);
            }

            if (getActivity() != null) {
                ImageView send = getActivity().findViewById(R.id.imageView_send_button);
                send.setOnClickListener(new SendFeedbackClickListener(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets onPrepareOptionsMenu run and empty the menu.
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onPrepareOptionsMenu( Menu menu) {
        menu.clear();
    }
}
