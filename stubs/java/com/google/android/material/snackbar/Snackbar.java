// Stand-in for Material Components' Snackbar.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A short message shown at the bottom of the screen's content view, with an optional action
 * button. It stays for its duration (LENGTH_INDEFINITE: until dismissed or replaced); a newer
 * snackbar in the same parent replaces it; clicking the action runs its listener and dismisses it.
 */
public class Snackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final long SHORT_MILLIS = 1500L;
    private static final long LONG_MILLIS = 2750L;

    private final ViewGroup parent;
    private final SnackbarLayout view;
    private final SnackbarContentLayout content;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;
    private int duration;
    private boolean shown;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new SnackbarLayout(context);
        view.snackbar = this;
        content = new SnackbarContentLayout(context);
        content.getMessageView().setText(text);
        view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    /**
     * Unlike the library, this search does not prefer a CoordinatorLayout. Where no FrameLayout is
     * found, it falls back to the given view itself if that view is a ViewGroup; the library
     * throws instead.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            ViewParent next = current.getParent();
            current = next instanceof View ? (View) next : null;
        }
        if (fallback == null && view instanceof ViewGroup) {
            fallback = (ViewGroup) view;
        }
        return fallback;
    }

    /** Without a listener (or text) the action button stays hidden, as in the library. */
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        View action = content.getActionView();
        if (text == null || text.length() == 0 || listener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            content.getActionView().setText(text);
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
        return this;
    }

    public Snackbar setText(CharSequence text) {
        content.getMessageView().setText(text);
        return this;
    }

    public Snackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public View getView() {
        return view;
    }

    public void show() {
        Runnable showIt = () -> {
            // Only snackbars in the same parent are dismissed here. The library's manager keeps
            // one snackbar at a time across the whole app and dismisses the current one before it
            // shows the next.
            for (int index = parent.getChildCount() - 1; index >= 0; index--) {
                View child = parent.getChildAt(index);
                if (child instanceof SnackbarLayout && child != view) {
                    ((SnackbarLayout) child).snackbar.dismiss();
                }
            }
            if (view.getParent() == null) {
                ViewGroup.LayoutParams params;
                if (parent instanceof FrameLayout) {
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    int margin = Math.round(8 * parent.getResources().getDisplayMetrics().density);
                    frameParams.setMargins(margin, margin, margin, margin);
                    params = frameParams;
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The bar is added and removed without the library's slide animation.
                parent.addView(view, params);
            }
            shown = true;
            handler.removeCallbacks(dismissRunnable);
            if (duration != LENGTH_INDEFINITE) {
                handler.postDelayed(dismissRunnable, duration == LENGTH_SHORT ? SHORT_MILLIS
                        : duration > 0 ? duration : LONG_MILLIS);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            handler.post(showIt);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        shown = false;
        ViewParent current = view.getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(view);
        }
    }

    public boolean isShown() {
        return shown && view.getParent() != null;
    }

    /** The bar's frame (Snackbar.SnackbarLayout): a rounded dark box holding the content row. */
    public static final class SnackbarLayout extends FrameLayout {
        Snackbar snackbar;

        SnackbarLayout(Context context) {
            super(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFF323232);
            background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
            setBackground(background);
            setElevation(6 * context.getResources().getDisplayMetrics().density);
            setClickable(true);
        }
    }
}
