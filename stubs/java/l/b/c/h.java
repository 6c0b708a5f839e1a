// Stand-in for AndroidX's (appcompat) AlertDialog with its Builder (h.a), under the minified names the app uses.
package l.b.c;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;

/** An alert dialog: the framework AlertDialog, built from the parameters in a.a. */
public class h extends android.app.AlertDialog {

    public h(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder: a() = create, b(View) = setView; field a holds the parameters. */
    public static class a {

        public final AlertController.b a = new AlertController.b();
        private final Context context;
        private final int themeResId;

        public a(Context context) {
            this(context, 0);
        }

        public a(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Context getContext() {
            return context;
        }

        public int getThemeResId() {
            return themeResId;
        }

        /** setView. */
        public a b(View view) {
            a.view = view;
            return this;
        }

        /** create: a dialog carrying the parameters set so far. */
        public h a() {
            h dialog = new h(context, themeResId);
            a.apply(dialog);
            return dialog;
        }
    }
}
