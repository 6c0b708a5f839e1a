// Stand-in for Firebase Auth's FirebaseAuth: local users. Signing in with a provider credential (or as a guest)
// makes that user current (field f); e() signs out; deleteUser removes the user. d = signInWithCredential; field e =
// the internal API object the app's account deletion goes through.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import g.h.b.b.m.j0;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The signed-in user, or null. */
    public FirebaseUser f;
    public final g.h.b.b.h.i.wg e = new g.h.b.b.h.i.wg();

    private final Map<String, FirebaseUser> users = new LinkedHashMap<>();
    private final Object application;

    private FirebaseAuth(Object application) {
        this.application = application;
    }

    public static synchronized FirebaseAuth getInstance() {
        // A new Application (a new Robolectric test) starts with no users.
        Object app = FirebaseApp.c().getApplicationContext();
        if (instance == null || instance.application != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /** One app here, so every app name gives the same instance. */
    public static FirebaseAuth getInstance(String appName) {
        return getInstance();
    }

    /** Forgets all users (for tests). */
    public static synchronized void reset() {
        instance = null;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    /**
     * Typed Task<Object> holding an AuthResult here; the library's signInWithCredential gives
     * Task<AuthResult>.
     */
    public Task<Object> signInWithCredential(AuthCredential credential) {
        return d(credential);
    }

    public synchronized Task<Object> d(AuthCredential credential) {
        FirebaseUser user = credential == null ? null : credential.toUser();
        if (user == null) {
            return j0.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        FirebaseUser known = users.get(user.getUid());
        if (known == null) {
            users.put(user.getUid(), user);
            known = user;
        }
        f = known;
        return j0.<Object>forResult(new AuthResult(known));
    }

    /** Guest sign-in: a new anonymous local user becomes current. */
    public synchronized Task<Object> signInAnonymously() {
        // Never fails here; the library's anonymous sign-in fails when that sign-in method is
        // disabled for the project.
        FirebaseUser user = new FirebaseUser("anonymous:" + (users.size() + 1) + ":" + System.nanoTime(), null, null,
                null, "anonymous");
        users.put(user.getUid(), user);
        f = user;
        return j0.<Object>forResult(new AuthResult(user));
    }

    public void signOut() {
        e();
    }

    public synchronized void e() {
        f = null;
    }

    public synchronized Task<Void> deleteUser(FirebaseUser user) {
        if (user == null || users.remove(user.getUid()) == null) {
            return j0.forException(new IllegalStateException("No such user"));
        }
        if (f != null && f.getUid().equals(user.getUid())) {
            f = null;
        }
        return j0.forResult(null);
    }
}
