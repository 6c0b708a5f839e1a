// Stand-in for Material Components' SnackbarContentLayout (a snackbar's message and action row).
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A horizontal row holding the snackbar's message text and its (optional) action button. */
public class SnackbarContentLayout extends LinearLayout {

    private final TextView messageView;
    private final Button actionView;

    public SnackbarContentLayout(Context context) {
        this(context, null);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(dp(16), pad, dp(8), pad);

        messageView = new TextView(context);
        // Message and action text colors are fixed here; the library takes them from the theme.
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setMaxLines(2);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        actionView = new Button(context);
        actionView.setTextColor(0xFFBB86FC);
        actionView.setBackgroundColor(Color.TRANSPARENT);
        actionView.setAllCaps(true);
        actionView.setVisibility(GONE);
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getActionView() {
        return actionView;
    }
}
