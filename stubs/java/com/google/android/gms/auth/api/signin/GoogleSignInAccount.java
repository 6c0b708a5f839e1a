// Stand-in for Google Sign-In's GoogleSignInAccount, with the minified member the app reads (r = idToken).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed-in Google account: id, e-mail, display name and ID token, exactly as given (nothing is
 * checked). A sign-in result intent carries it under g.h.b.b.b.a.e.c.h.EXTRA_ACCOUNT.
 */
public final class GoogleSignInAccount implements Parcelable {
    private final String id;
    private final String email;
    private final String displayName;
    public final String r;

    public GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.r = idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return r;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{id=" + id + ", email=" + email + ", displayName=" + displayName + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only these four strings are written, and createFromParcel reads them back in the same
        // order. The real account parcels many more fields, so its parcels can't be read by this
        // stub or the other way round.
        out.writeString(id);
        out.writeString(email);
        out.writeString(displayName);
        out.writeString(r);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
