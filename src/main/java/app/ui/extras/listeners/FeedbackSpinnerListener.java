/*
 * Records the spinner's chosen feedback subject in the fragment, where the send button's listener
 * reads it as the mail subject; a selection of nothing keeps the last subject.
 */
package app.ui.extras.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drametor.dorravex.ui.extras.FeedbackFragment;

/**
 * A utility instance tracking any change in the
 * feedback subjects' spinner.
 */
public class FeedbackSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final FeedbackFragment fragment;

    public FeedbackSpinnerListener(FeedbackFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Negative positions leave the previous subject in place.
        if(position >= 0 && position <= this.fragment.subjects.length) {
            this.fragment.selectedSubject = this.fragment.subjects[position];
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
