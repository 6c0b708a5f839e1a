// Stand-in for a Google Mobile Ads internal: the fallback initialization status used when the
// initialization API is unavailable (every adapter reported ready).
package g.h.b.b.h.a;

import java.util.Collections;
import java.util.Map;

public class n1 {
    public final o1 a;

    public n1(o1 manager) {
        this.a = manager;
    }

    /** Adapter name to state. */
    public Map<String, String> b() {
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", "READY");
    }
}
