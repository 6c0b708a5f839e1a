// Stand-in for a Google Mobile Ads internal: the SDK's flags (static a = load them, c3 = "initialization available").
package g.h.b.b.h.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class c3 {
    /** Whether the initialization API is available this session. */
    public static final u2<Boolean> c3 = new u2<>("gads:init:init_available", Boolean.TRUE);

    private static final Map<String, Object> values = new HashMap<>();

    /** Reads flag values stored for the app (none unless set), over the defaults. */
    public static void a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
        synchronized (values) {
            values.clear();
            values.putAll(prefs.getAll());
        }
    }

    /** The stored value of a flag, or null. */
    public static Object value(String name) {
        synchronized (values) {
            return values.get(name);
        }
    }
}
