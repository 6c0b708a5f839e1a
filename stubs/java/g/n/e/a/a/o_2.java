// Stand-in for Twitter Kit's TwitterAuthConfig (the app's consumer key and secret; never checked here).
package g.n.e.a.a;

public class o_2 {
    /** The request code the login activity result comes back with. */
    public static final int REQUEST_CODE = 140;

    public final String a;
    public final String b;

    public o_2(String consumerKey, String consumerSecret) {
        if (consumerKey == null || consumerSecret == null) {
            throw new IllegalArgumentException("TwitterAuthConfig must not be created with null consumer key or secret.");
        }
        this.a = consumerKey.trim();
        this.b = consumerSecret.trim();
    }
}
