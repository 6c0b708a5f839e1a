// Stand-in for Google Sign-In's GoogleSignInClient
// (a_4 = context, d_4 = options, c = which sign-in implementation to use, 1-based).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleSignInClient {
    /** The implementations, as c() numbers them: the services' own sign-in, the fallback, none. */
    public static final int IMPLEMENTATION_SERVICES = 1;
    public static final int IMPLEMENTATION_FALLBACK = 2;
    public static final int IMPLEMENTATION_NONE = 3;

    public final Context a_4;
    public final GoogleSignInOptions d_4;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.a_4 = context;
        this.d_4 = options;
    }

    /** The stand-in plays the services' sign-in itself, so that is always the one used. */
    public int c() {
        // Fixed at IMPLEMENTATION_SERVICES on any device, where the real client picks by the
        // availability of Play services.
        return IMPLEMENTATION_SERVICES;
    }
}
