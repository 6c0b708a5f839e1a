// Stand-in for Google Mobile Ads' LoadAdError, under the minified name the app calls.
package g.h.b.b.a;

/** The error a failed ad load reports. Ads are not served here, so every load ends with NO_FILL. */
public class l_2 extends a {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    public l_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error of a request that no ad filled. */
    public static l_2 noFill() {
        return new l_2(ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }
}
