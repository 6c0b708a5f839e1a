// Stand-in for Glide's Glide class (minified name; the app also imports it as app.factory.c):
// d(Context) and e(View) = with(...). One Glide per application: it runs the Glide modules named in
// the manifest (meta-data with the value "GlideModule") and makes request managers through the
// app's generated factory GeneratedRequestManagerFactory when it exists.
package g.d.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.ImageRequest;

public class c {

    private static final String TAG = "Glide";
    private static c instance;

    private final Context context;
    private final Registry registry = new Registry();
    private final RequestManagerRetriever retriever;

    protected c(Context context) {
        this.context = context;
        this.retriever = new RequestManagerRetriever(findFactory());
    }

    /** The Glide of the context's application (made, and its modules run, on first use). */
    public static c get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        c created = null;
        synchronized (c.class) {
            // Glide builds its singleton once per process, but this stub builds a new instance,
            // clears ImageRequest's memory and runs the modules again whenever a different
            // application context is passed.
            if (instance == null || instance.context != app) {
                ImageRequest.clearMemory();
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
    public static RequestManager d(Context context) {
        c glide = get(context);
        // Every manager here is made for the application context, whereas Glide's with(Context)
        // ties the manager of an activity or fragment context to that lifecycle.
        return glide.retriever.get(glide, glide.context);
    }

    /** with(View). */
    public static RequestManager e(View view) {
        // Only the view's context is used, unlike Glide, which looks for the view's enclosing
        // fragment or activity.
        return d(view.getContext());
    }

    public Context getContext() {
        return context;
    }

    public Registry getRegistry() {
        return registry;
    }

    private static RequestManagerRetriever.b findFactory() {
        try {
            Object generated = Class.forName("com.bumptech.glide.GeneratedRequestManagerFactory").getDeclaredConstructor().newInstance();
            if (generated instanceof RequestManagerRetriever.b) {
                return (RequestManagerRetriever.b) generated;
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            // No generated factory: plain request managers.
        }
        return RequestManager::new;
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
                if (module instanceof AppGlideModule) {
                    ((AppGlideModule) module).b(context, this, registry);
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.e(TAG, "Cannot start Glide module " + key, e);
            }
        }
    }
}
