// Stand-in for the Facebook SDK's LoginManager (static b = getInstance, d = logOut).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.facebook.internal.CallbackManagerImpl.b;

/**
 * Starts the login for a result (request code CallbackManagerImpl Login) and turns the result
 * intent into a LoginResult: the access token and user id are read from the intent as the caller
 * put them (EXTRA_ACCESS_TOKEN, EXTRA_USER_ID, optionally EXTRA_GRANTED_PERMISSIONS), nothing is
 * checked. RESULT_OK with a token is success; RESULT_CANCELED without EXTRA_ERROR is a cancel;
 * anything else is an error.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_GRANTED_PERMISSIONS = "granted_permissions";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_PERMISSIONS = "permissions";

    private static LoginManager instance;

    private final List<String> requestedPermissions = new ArrayList<>();
    private LoginResult currentLogin;

    LoginManager() {
    }

    public static synchronized LoginManager b() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** logIn: asks for the permissions through the login activity, for a result. */
    public void a(Activity activity, Collection<String> permissions) {
        synchronized (this) {
            requestedPermissions.clear();
            requestedPermissions.addAll(permissions);
        }
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(activity.getPackageName());
        intent.putExtra(EXTRA_PERMISSIONS, permissions.toArray(new String[0]));
        // b is the request-code enum (written d.b, it would name the static map of that name).
        activity.startActivityForResult(intent, b.Login.c());
    }

    /** logOut: forgets the current login. */
    public synchronized void d() {
        // Only the login held here is dropped; the SDK's logOut also clears the current access
        // token and profile.
        currentLogin = null;
    }

    /** The login of the current user, or null. */
    public synchronized LoginResult c() {
        return currentLogin;
    }

    /** Handles the login activity's result for the app's callback; true when it was handled. */
    public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        // The SDK instead reads a login result object from the intent, and on success sets the
        // current access token.
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        if (resultCode == Activity.RESULT_OK && token != null && error == null) {
            Set<String> granted = new LinkedHashSet<>();
            String[] given = data.getStringArrayExtra(EXTRA_GRANTED_PERMISSIONS);
            synchronized (this) {
                granted.addAll(given != null ? Arrays.asList(given) : requestedPermissions);
            }
            LoginResult result = new LoginResult(token, data.getStringExtra(EXTRA_USER_ID), granted);
            synchronized (this) {
                currentLogin = result;
            }
            if (callback != null) {
                callback.onSuccess(result);
            }
        } else if (resultCode == Activity.RESULT_CANCELED && error == null) {
            if (callback != null) {
                callback.onCancel();
            }
        } else if (callback != null) {
            callback.onError(new FacebookException(error != null ? error : "Login failed: no access token"));
        }
        return true;
    }
}
