// Stand-in for Google Sign-In's GoogleSignInResult (p = status, q = account).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Only the fields exist here; the real result also has getStatus, getSignInAccount and isSuccess.
 */
public class GoogleSignInResult {
    public final Status p;
    public final GoogleSignInAccount q;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.q = account;
        this.p = status;
    }
}
