// Stand-in for Google Mobile Ads' RewardedAd, under the minified name the app calls
// (a = setFullScreenContentCallback, b = show).
package g.h.b.b.a.e0;

import android.app.Activity;

import g.h.b.b.a.k_2;
import g.h.b.b.a.o_2;

/**
 * A loaded rewarded ad. No ad is ever served here (every load fails with no fill), so no instance
 * is made; the type is what the app's fields and casts name.
 */
public abstract class a {
    public abstract void a(k_2 callback);

    public abstract void b(Activity activity, o_2 rewardListener);
}
