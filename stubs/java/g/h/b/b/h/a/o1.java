// Stand-in for Google Mobile Ads' MobileAds settings manager, under the minified name the app calls
// (static a = getInstance, b = version, c = make the service client; fields b = lock, c = client,
// d = initializing, e = initialized, g_4 = fallback initialization status).
package g.h.b.b.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public class o1 {
    private static o1 instance;

    public final Object b = new Object();
    public Client c;
    public boolean d;
    public boolean e;
    public Object g_4;

    public static synchronized o1 a() {
        if (instance == null) {
            instance = new o1();
        }
        return instance;
    }

    /**
     * The version string is fixed here, while Google Mobile Ads reports the version of the SDK it
     * runs.
     */
    public String b() {
        return "23.0.0";
    }

    /** Makes the service client once, bound to the application context. */
    public void c(Context context) {
        synchronized (b) {
            if (c == null) {
                Context app = context.getApplicationContext();
                c = new Client(this, app != null ? app : context);
            }
        }
    }

    /** The local ads service the start-up talks to: initialization completes at once (nothing to fetch). */
    public static class Client {
        private final o1 manager;
        public final Context context;
        private ad listener;
        private String appId;
        private IObjectWrapper settings;

        Client(o1 manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        /** Registers the initialization listener. */
        public void j1(ad initListener) throws RemoteException {
            this.listener = initListener;
        }

        /** Starts initialization; it completes on the main looper. */
        public void c() throws RemoteException {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    synchronized (manager.b) {
                        manager.d = false;
                        manager.e = true;
                    }
                    if (listener != null) {
                        listener.b();
                    }
                }
            });
        }

        /** Passes the app id and a wrapped settings object to the service. */
        public void y2(String appId, IObjectWrapper settings) throws RemoteException {
            this.appId = appId;
            this.settings = settings;
        }
    }
}
