package app.auth;

import android.view.View;

public class ButtonForwardClickListener implements View.OnClickListener {
    public final AuthManager auth;

    public ButtonForwardClickListener(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void onClick(View view) {
        // twitterLoginButton must be set before a click arrives; AuthManager's constructor leaves it null.
        auth.twitterLoginButton.performClick();
    }
}
