// Stand-in for a Google Mobile Ads internal: the request parcel sent to the ad service (nested a builds it).
package g.h.b.b.h.a;

import android.content.Context;

public class ss2 {
    public final Context context;
    public final k1 data;

    ss2(Context context, k1 data) {
        this.context = context;
        this.data = data;
    }

    /** Builds the parcel for a request made from a context. */
    public static class a {
        public static ss2 a(Context context, k1 data) {
            return new ss2(context, data);
        }
    }
}
