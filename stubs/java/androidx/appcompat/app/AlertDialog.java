// Stand-in for AndroidX's (appcompat) AlertDialog with its Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** An alert dialog: the framework AlertDialog, built from the Builder's parameters. */
public class AlertDialog extends android.app.AlertDialog {

    /**
     * The superclass is the framework AlertDialog, whereas AndroidX's AlertDialog extends
     * AppCompatDialog.
     */
    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The builder; field a holds the parameters, which the app also fills directly. */
    public static class Builder {
        public final AlertController.b a = new AlertController.b();
        private final Context context;
        private final int themeResId;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * Returns the context exactly as passed, whereas the AndroidX builder returns a themed
         * wrapper of it.
         */
        public Context getContext() {
            return context;
        }

        public int getThemeResId() {
            return themeResId;
        }

        public Builder setTitle(CharSequence title) {
            a.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder setView(View view) {
            a.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.k = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.g = text;
            a.h = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.i = text;
            a.j = listener;
            return this;
        }

        /** A dialog carrying the parameters set so far. */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            a.apply(dialog);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
