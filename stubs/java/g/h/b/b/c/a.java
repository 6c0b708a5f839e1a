// Stand-in for Play services' Preconditions and the Mobile Ads logger, merged under one minified name
// as the app calls them (i = checkNotNull, b = checkArgument, e = checkNotEmpty, A = ApiException from
// a Status; o3, v3, E3, K3 = log lines).
package g.h.b.b.c;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class a {
    private static final String TAG = "Ads";

    private a() {
    }

    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static String e(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** The exception a failed Status stands for. */
    public static ApiException A(Status status) {
        return new ApiException(status);
    }

    public static void o3(String message) {
        Log.i(TAG, message);
    }

    public static void v3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void E3(String message, RemoteException error) {
        Log.e(TAG, message, error);
    }

    public static void K3(String message, RemoteException error) {
        Log.w(TAG, message, error);
    }
}
