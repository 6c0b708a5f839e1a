// Stand-in for AndroidX's (appcompat) AlertDialog with its Builder, under the real names; the same dialog as l.b.c.h.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import l.b.c.h;

/** The alert dialog under its real name: a framework AlertDialog built from the Builder's parameters. */
public class AlertDialog extends h {

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The builder under its real names; it shares the parameters of l.b.c.h.a. */
    public static class Builder extends h.a {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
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
            b(view);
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

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(getContext(), getThemeResId());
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
