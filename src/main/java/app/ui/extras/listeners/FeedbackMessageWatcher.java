/*
 * Copies the feedback message text into the fragment's subjectLabel field on every change, where
 * the send button's listener reads it as the mail body.
 */
package app.ui.extras.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.drametor.dorravex.ui.extras.FeedbackFragment;

/**
 * A watcher instance tracking any change in the
 * feedback message area.
 */
public class FeedbackMessageWatcher implements TextWatcher {

    public final FeedbackFragment fragment;

    public FeedbackMessageWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This is stored in onTextChanged, so the field holds the text as it stands after each
        // keystroke; an emptied area stores an empty string.
        this.fragment.subjectLabel = s.toString();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void afterTextChanged(Editable s) {}

    @SuppressWarnings("NullableProblems")
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
}
