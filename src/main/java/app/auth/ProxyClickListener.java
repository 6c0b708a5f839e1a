/*
 * Forwards a click on any view to the stored Facebook LoginButton through performClick, so the
 * button's own click handling runs; the AuthManager argument is not kept.
 */
package app.auth;

import android.view.View;
import com.facebook.login.widget.LoginButton;

public class ProxyClickListener implements View.OnClickListener {
    public final LoginButton button;

    public ProxyClickListener(final AuthManager auth, final LoginButton facebookButton) {
        this.button = facebookButton;
    }

    @Override
    public void onClick(View view) {
        button.performClick();
    }
}
