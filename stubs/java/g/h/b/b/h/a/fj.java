// Stand-in for a Google Mobile Ads internal: the rewarded-ad service interface (G0 = load a rewarded ad).
package g.h.b.b.h.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import com.google.android.gms.ads.LoadAdError;

/** The local ad service: ads are not served here, so every request ends with no fill on the main looper. */
public class fj {
    private final String adUnitId;

    public fj(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void G0(ss2 request, final rj callback) throws RemoteException {
        if (request == null || callback == null) {
            throw new RemoteException("request and callback are required");
        }
        Log.i("Ads", "Rewarded request for " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(LoadAdError.noFill());
            }
        });
    }
}
