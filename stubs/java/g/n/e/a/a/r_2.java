// Stand-in for Twitter Kit's TwitterConfig (context, logger, auth config, executor, debug).
package g.n.e.a.a;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class r_2 {
    public final Context a;
    public final d b;
    public final o_2 c;
    public final ExecutorService d;
    public final boolean e;

    public r_2(Context context, d logger, o_2 authConfig, ExecutorService executor, Boolean debug, Object unused) {
        this.a = context;
        this.b = logger;
        this.c = authConfig;
        this.d = executor;
        this.e = debug != null && debug;
    }
}
