// Stand-in for a Google Mobile Ads internal: the rewarded-ad loader (fields a_4 = its service, b = the context).
package g.h.b.b.h.a;

import android.content.Context;

public class oj {
    public final fj a_4;
    public final Context b;

    public oj(Context context, String adUnitId) {
        this.b = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.a_4 = new fj(adUnitId);
    }
}
