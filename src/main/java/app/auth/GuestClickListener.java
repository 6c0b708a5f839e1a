/*
 * A click moves the login-state holder to guest without contacting any provider; with no holder
 * the click does nothing.
 */
package app.auth;

import android.view.View;

import app.ipo.tracker.data.callbacks.LoginStateHolder;

public class GuestClickListener implements View.OnClickListener {
    public final AuthManager auth;

    public GuestClickListener(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void onClick(View view) {
        if (auth.loginState != null) {
            auth.loginState.onLoginStateChanged(LoginStateHolder.LoginState.guest);
        }
    }
}
