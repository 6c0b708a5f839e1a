package app.auth;

import g.e.o0.v;

/**
 * Only keeps the AuthManager; no callback methods are declared here.
 */
public class AuthCallback implements g.e.k_2<v> {
    public final AuthManager auth;

    public AuthCallback(final AuthManager auth) {
        this.auth = auth;
    }
}
