// Stand-in for AndroidX's (appcompat) AlertController, outer class of the dialog parameters (AlertController.b) the app fills.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

/** Only holds the parameters class b (AlertParams). */
public class AlertController {

    private AlertController() {
    }

    /**
     * The parameters of an alert dialog, filled directly by the app under their minified names:
     * f = message, g/h = positive button text and listener, i/j = negative button text and
     * listener, k = cancelable.
     */
    public static class b {

        public CharSequence title;
        public View view;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;

        /** Puts these parameters on a framework alert dialog before it is shown. */
        public void apply(android.app.AlertDialog dialog) {
            if (title != null) {
                dialog.setTitle(title);
            }
            if (f != null) {
                dialog.setMessage(f);
            }
            if (view != null) {
                dialog.setView(view);
            }
            if (g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, g, h);
            }
            if (i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i, j);
            }
            dialog.setCancelable(k);
            dialog.setCanceledOnTouchOutside(k);
        }
    }
}
