// Stand-in for Glide's RequestManagerRetriever with its RequestManagerFactory (b), under the names the app calls.
package g.d.a.n;

import android.content.Context;

public class l_2 {

    /** RequestManagerFactory: a(glide, lifecycle, treeNode, context) builds a request manager. */
    public interface b {
        g.d.a.i a(g.d.a.c glide, h lifecycle, m_2 treeNode, Context context);
    }

    private final b factory;
    private g.d.a.i applicationManager;

    public l_2(b factory) {
        this.factory = factory;
    }

    /** The application-wide request manager, built once through the factory. */
    public synchronized g.d.a.i get(g.d.a.c glide, Context context) {
        if (applicationManager == null) {
            applicationManager = factory.a(glide, new h(), new m_2(), context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return applicationManager;
    }
}
