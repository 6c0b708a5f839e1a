// Stand-in for Glide's Glide class (minified name; the app also imports it as app.factory.c):
// d(Context) and e(View) = with(...). One Glide per application: it runs the Glide modules named in
// the manifest (meta-data with the value "GlideModule") and makes request managers through the
// app's generated factory g.d.a.a when it exists.
package g.d.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class c {

    private static final String TAG = "Glide";
    private static c instance;

    private final Context context;
    private final g_2 registry = new g_2();
    private final g.d.a.n.l_2 retriever;

    protected c(Context context) {
        this.context = context;
        this.retriever = new g.d.a.n.l_2(findFactory());
    }

    /** The Glide of the context's application (made, and its modules run, on first use). */
    public static c get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        c created = null;
        synchronized (c.class) {
            if (instance == null || instance.context != app) {
                g.d.a.q.ImageRequest.clearMemory();
                instance = new c(app);
                created = instance;
            }
        }
        if (created != null) {
            created.runModules();
        }
        return instance;
    }

    /** with(Context). */
    public static i d(Context context) {
        c glide = get(context);
        return glide.retriever.get(glide, glide.context);
    }

    /** with(View). */
    public static i e(View view) {
        return d(view.getContext());
    }

    public Context getContext() {
        return context;
    }

    public g_2 getRegistry() {
        return registry;
    }

    private static g.d.a.n.l_2.b findFactory() {
        try {
            Object generated = Class.forName("g.d.a.a").getDeclaredConstructor().newInstance();
            if (generated instanceof g.d.a.n.l_2.b) {
                return (g.d.a.n.l_2.b) generated;
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            // No generated factory: plain request managers.
        }
        return i::new;
    }

    private void runModules() {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.w(TAG, "No application info for modules", e);
        }
        if (metaData == null) {
            return;
        }
        for (String key : metaData.keySet()) {
            if (!"GlideModule".equals(String.valueOf(metaData.get(key)))) {
                continue;
            }
            try {
                Object module = Class.forName(key).getDeclaredConstructor().newInstance();
                if (module instanceof g.d.a.o.a) {
                    ((g.d.a.o.a) module).b(context, this, registry);
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.e(TAG, "Cannot start Glide module " + key, e);
            }
        }
    }
}
