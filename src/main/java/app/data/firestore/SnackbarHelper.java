/*
 * Shows a long snackbar with a quota-exceeded message on the activity's content view, but only
 * when the exception's message contains RESOURCE_EXHAUSTED. Any other exception, a null exception
 * or message, a null activity, or a missing content view shows nothing.
 */
package app.data.firestore;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drametor.dorravex.R;

public class SnackbarHelper {

    public static final int NONE = 0;

    public static void showQuotaExceededSnackbar(Activity activity, Exception exception) {
        if (exception != null && exception.getMessage() != null && exception.getMessage().contains("RESOURCE_EXHAUSTED") && activity != null) {
            final View rootView = activity.findViewById(android.R.id.content);
            if (rootView != null) {
                final String message = activity.getResources().getString(R.string.snackbar_server_quota_exceeded);
                final Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
            }
        }
    }

}
