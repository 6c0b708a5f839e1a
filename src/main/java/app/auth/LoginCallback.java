/*
 * A GraphRequest.d implementation whose constructor has an empty body.
 */
package app.auth;

import com.facebook.GraphRequest;

public class LoginCallback implements GraphRequest.d {
    public LoginCallback(final AuthCallback callback) { }
}
