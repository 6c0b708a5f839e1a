// Stand-in for Google Mobile Ads' FullScreenContentCallback, under the minified name the app calls
// (a = onAdDismissedFullScreenContent, b = onAdFailedToShowFullScreenContent, c = onAdShowedFullScreenContent).
package g.h.b.b.a;

public abstract class k_2 {
    public k_2() {
    }

    public void a() {
    }

    public void b(a error) {
    }

    public void c() {
    }
}
