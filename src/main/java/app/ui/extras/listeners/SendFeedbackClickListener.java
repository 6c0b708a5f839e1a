/*
 * Sends feedback built from the fragment's typed message and chosen subject. When both are
 * non-empty it hides the keyboard, builds a mailto intent carrying them as subject and body, and
 * offers it through a chooser started via the fragment's host. A failure to start shows a snackbar
 * about a missing mail client; an empty message or subject shows one saying the message is empty.
 */
package app.ui.extras.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.FragmentHostCallback;
import com.google.android.material.snackbar.Snackbar;
import com.drametor.dorravex.ui.extras.FeedbackFragment;

/**
 * A click listener for sending the user's feedback/report message
 * by e-mail.
 */
public class SendFeedbackClickListener implements View.OnClickListener {

    public final FeedbackFragment fragment;

    public SendFeedbackClickListener(FeedbackFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Both checks must pass; a missing subject falls through to the same empty-message
        // snackbar as missing text.
        if(this.fragment.subjectLabel != null && !this.fragment.subjectLabel.isEmpty()) {
            if(this.fragment.selectedSubject != null && !this.fragment.selectedSubject.isEmpty()) {

                if(this.fragment.getActivity() != null) {

                    // Any failure while hiding the keyboard is ignored so that the mail is still
                    // offered.
                    try {
                        ((InputMethodManager) this.fragment.getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } catch (Exception ignored) {}
                }

                String subject = this.fragment.selectedSubject;
                String message = this.fragment.subjectLabel;
                try {

                    // Subject and body are URI-encoded so that spaces, ampersands and similar
                    // characters stay inside their parameters; they are also passed as the
                    // standard subject and text extras.
                    Uri uri = Uri.parse("mailto:support@feedback.example?subject=" + Uri.encode(subject)
                            + "&body=" + Uri.encode(message));
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(uri);
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", message);
                    Intent chooser = Intent.createChooser(intent, "Send mail...");

                    // A detached fragment has no host; the exception thrown here lands in the
                    // catch below and shows the no-mail-client snackbar.
                    FragmentHostCallback host = this.fragment.mHost;
                    if(host == null) {
                        throw new IllegalStateException("Fragment " + this.fragment + " not attached to Activity");
                    }
                    host.onStartActivityFromFragment(this.fragment, chooser, -1, null);
                }
                catch (Exception e) {

                    View parent = this.fragment.getView();
                    if(parent != null) {

                        Snackbar.make(parent, "You have no email client installed.", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }
                // Returning here keeps the empty-message snackbar from showing after a send
                // attempt.
                return;
            }
        }

        View parent = this.fragment.getView();
        if(parent != null) {

            Snackbar.make(parent, "Your message is empty.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }
}
