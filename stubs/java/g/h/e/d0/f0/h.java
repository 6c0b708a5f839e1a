// Stand-in for the app's own static helpers that the minifier merged into this Firebase-package class: analytics
// loggers (W = screen view, Y = tab view, U = calendar mode, V = calendar filter, X = comparison switch, Z = sign-out
// or guest sign-in, a0 = alarm), Q = the network / usable-context check before image loads, I = status colours by
// IpoStatus ordinal, s0 = the app's Glide request manager (GlideApp.with).
package g.h.e.d0.f0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import com.bumptech.glide.RequestManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class h {
    /** Row colours by IpoStatus ordinal: expected, filed, priced, withdrawn, watchlist, watched, trending, joker, joker2. */
    private static final int[] STATUS_COLORS = {
            Color.rgb(0xE3, 0xF2, 0xFD),
            Color.rgb(0xFF, 0xF3, 0xE0),
            Color.rgb(0xE8, 0xF5, 0xE9),
            Color.rgb(0xFF, 0xEB, 0xEE),
            Color.rgb(0xF3, 0xE5, 0xF5),
            Color.rgb(0xE0, 0xF7, 0xFA),
            Color.rgb(0xFF, 0xFD, 0xE7),
            Color.rgb(0xF5, 0xF5, 0xF5),
            Color.rgb(0xEC, 0xEF, 0xF1),
    };

    private static void log(Context context, String event, Bundle params) {
        if (context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    private static Bundle params(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static void W(Context context, String screenName) {
        Bundle bundle = params("screen_name", screenName);
        bundle.putString("screen_class", screenName);
        log(context, "screen_view", bundle);
    }

    public static void Y(Context context, String tabName) {
        log(context, "tab_view", params("tab_name", tabName));
    }

    public static void U(Context context, String mode) {
        log(context, "calendar_mode", params("mode", mode));
    }

    public static void V(Context context, String status, boolean shown) {
        Bundle bundle = params("status", status);
        bundle.putBoolean("shown", shown);
        log(context, "calendar_filter", bundle);
    }

    public static void X(Context context, Object grouping) {
        log(context, "comparison_switch", params("grouping", String.valueOf(grouping)));
    }

    public static void Z(Context context, boolean guest) {
        log(context, guest ? "guest_sign_in" : "sign_out", null);
    }

    public static void a0(Context context, String title) {
        log(context, "alarm", params("title", title));
    }

    /** True when images may be loaded: the context is usable (not a finished activity) and a network is up. */
    public static boolean Q(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int[] I(Activity activity) {
        return STATUS_COLORS.clone();
    }

    public static RequestManager s0(Context context) {
        return g.d.a.c.d(context);
    }
}
