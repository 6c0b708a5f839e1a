// Stand-in for Google Sign-In's GoogleSignInOptions, with the minified members the app's inlined
// builder reads (B = email scope, C = openid scope, D = games-lite scope, E = games scope,
// F = DEFAULT_SIGN_IN; q = scopes, r = account, t = server auth code requested, u = force refresh
// token, v = server client id, w = hosted domain, x = extensions, y = log session id; J = extensions
// by type).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import g.h.b.b.b.a.e.c.a;

/**
 * Without equals or hashCode, two options compare by identity, unlike the real class, which
 * compares their scopes, account, flags and client id.
 */
public class GoogleSignInOptions {
    public static final Scope A = new Scope("profile");
    public static final Scope B = new Scope("email");
    public static final Scope C = new Scope("openid");
    public static final Scope D = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope E = new Scope("https://www.googleapis.com/auth/games");

    /** DEFAULT_SIGN_IN: id and basic profile. */
    public static final GoogleSignInOptions F = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(C, A)),
            null, false, false, false, null, null, new HashMap<Integer, a>(), null);

    public final int p;
    public final ArrayList<Scope> q;
    public final Account r;
    public final boolean s;
    public final boolean t;
    public final boolean u;
    public final String v;
    public final String w;
    public final ArrayList<a> x;
    public final String y;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, a> extensions, String logSessionId) {
        this.p = version;
        this.q = new ArrayList<>(scopes);
        this.r = account;
        this.s = idTokenRequested;
        this.t = serverAuthCodeRequested;
        this.u = forceCodeForRefreshToken;
        this.v = serverClientId;
        this.w = hostedDomain;
        this.x = new ArrayList<>(extensions.values());
        this.y = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static Map<Integer, a> J(List<a> extensions) {
        Map<Integer, a> byType = new HashMap<>();
        if (extensions != null) {
            for (a extension : extensions) {
                byType.put(extension.a, extension);
            }
        }
        return byType;
    }

    public String getServerClientId() {
        return v;
    }

    public ArrayList<Scope> getScopes() {
        return new ArrayList<>(q);
    }
}
