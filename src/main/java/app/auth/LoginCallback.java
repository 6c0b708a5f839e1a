package app.auth;

import g.e.v;

/**
 * Empty implementation of v.d; nothing from the callback argument is stored.
 */
public class LoginCallback implements v.d {
    public LoginCallback(final AuthCallback callback) { }
}
