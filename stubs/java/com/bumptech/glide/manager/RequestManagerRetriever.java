// Stand-in for Glide's RequestManagerRetriever with its RequestManagerFactory (b).
package com.bumptech.glide.manager;

import android.content.Context;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;

public class RequestManagerRetriever {

    /** RequestManagerFactory: a(glide, lifecycle, treeNode, context) builds a request manager. */
    public interface b {
        RequestManager a(g.d.a.c glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context);
    }

    private final b factory;
    private RequestManager applicationManager;

    public RequestManagerRetriever(b factory) {
        this.factory = factory;
    }

    /** The application-wide request manager, built once through the factory. */
    public synchronized RequestManager get(g.d.a.c glide, Context context) {
        if (applicationManager == null) {
            applicationManager = factory.a(glide, new Lifecycle(), new RequestManagerTreeNode(), context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return applicationManager;
    }
}
