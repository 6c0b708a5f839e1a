// Stand-in for Google Mobile Ads' AdListener, under the minified name the app calls
// (d = onAdFailedToLoad, f = onAdLoaded).
package g.h.b.b.a;

/** Hears the outcome of a banner load. Both callbacks are empty unless overridden. */
public abstract class c {
    public c() {
    }

    /** The ad failed to load. */
    public void d(l_2 error) {
    }

    /** The ad loaded. */
    public void f() {
    }
}
