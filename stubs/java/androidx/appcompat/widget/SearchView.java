// Stand-in for AndroidX's (appcompat) SearchView, under the real name the app's layouts and code use.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search box: a LinearLayout holding a single-line text field. Typing reports
 * onQueryTextChange, the keyboard's search action reports onQueryTextSubmit, and focus changes of
 * the field reach the query-text focus listener.
 */
public class SearchView extends LinearLayout {

    /** Callbacks for changes to the query text. */
    public interface OnQueryTextListener {

        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText queryField;
    private OnQueryTextListener queryTextListener;
    private View.OnFocusChangeListener queryFocusListener;
    private boolean settingQuery;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        queryField = new EditText(context);
        queryField.setSingleLine(true);
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryField.setHint(android.R.string.search_go);
        addView(queryField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        queryField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Any editor action submits, even empty text, and always reports handled;
                // AppCompat's SearchView submits only text that is not blank after trimming.
                submit();
                return true;
            }
        });
        queryField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (queryFocusListener != null) {
                    queryFocusListener.onFocusChange(SearchView.this, hasFocus);
                }
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnQueryTextFocusChangeListener(View.OnFocusChangeListener listener) {
        queryFocusListener = listener;
    }

    public CharSequence getQuery() {
        return queryField.getText();
    }

    /** Sets the text (reporting the change) and submits it when asked. */
    public void setQuery(CharSequence query, boolean submit) {
        if (!settingQuery) {
            settingQuery = true;
            try {
                queryField.setText(query);
                if (query != null) {
                    queryField.setSelection(queryField.length());
                }
            } finally {
                settingQuery = false;
            }
        }
        if (submit) {
            // Submits whatever the text is; AppCompat's setQuery submits only when the query is
            // not empty.
            submit();
        }
    }

    public void setQueryHint(CharSequence hint) {
        queryField.setHint(hint);
    }

    public CharSequence getQueryHint() {
        return queryField.getHint();
    }

    /**
     * Empty here; in AppCompat this decides whether the view starts collapsed to an icon.
     */
    public void setIconifiedByDefault(boolean iconified) {
    }

    public void setIconified(boolean iconified) {
        if (!iconified) {
            queryField.requestFocus();
        }
    }

    /**
     * Empty here; AppCompat shows or hides a submit button.
     */
    public void setSubmitButtonEnabled(boolean enabled) {
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        queryField.clearFocus();
    }

    private void submit() {
        if (queryTextListener != null) {
            queryTextListener.onQueryTextSubmit(queryField.getText().toString());
        }
    }
}
