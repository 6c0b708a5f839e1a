// Stand-in for the Facebook SDK's GraphRequest, only as the holder of its callback interface d.
package g.e;

public final class v {
    private v() {
    }

    /** GraphRequest callback; the app implements it without methods. */
    public interface d {
    }
}
