// Stand-in for a Google Mobile Ads internal: passes the ad service's answer to the app's RewardedAdLoadCallback.
package g.h.b.b.h.a;

import g.h.b.b.a.e0.b;
import g.h.b.b.a.l_2;

public class rj {
    private final b callback;

    public rj(b callback, oj loader) {
        this.callback = callback;
    }

    /** The load failed. */
    public void a(l_2 error) {
        if (callback != null) {
            callback.a(error);
        }
    }
}
