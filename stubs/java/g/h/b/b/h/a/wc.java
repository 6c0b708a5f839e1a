// Stand-in for a Google Mobile Ads internal: the process-wide holder of the app's ads set-up
// (static b = the instance, a = remember the context and app id).
package g.h.b.b.h.a;

import android.content.Context;

public class wc {
    public static wc b;

    public Context context;
    public String appId;

    public wc() {
    }

    public void a(Context context, String appId) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appId = appId;
    }
}
