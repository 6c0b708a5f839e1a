package app.auth;

import android.view.View;

/**
 * Relays any click on the host view as performClick() on the stored button.
 */
public class ProxyClickListener implements View.OnClickListener {
    public final g.e.o0.c0.b button;

    public ProxyClickListener(final AuthManager auth, final g.e.o0.c0.b facebookButton) {
        this.button = facebookButton;
    }

    @Override
    public void onClick(View view) {
        button.performClick();
    }
}
