// Stand-in for a Google Mobile Ads internal: the listener that hears the end of the SDK's initialization.
package g.h.b.b.h.a;

public class ad {
    /** Whether initialization has completed. */
    public volatile boolean a;

    public ad() {
    }

    /** Initialization completed. */
    public void b() {
        a = true;
    }
}
