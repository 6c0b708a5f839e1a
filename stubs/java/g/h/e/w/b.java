// Stand-in for Dynamic Links' PendingDynamicLinkData (minified name): field a holds the link data.
package g.h.e.w;

public class b {
    public final DynamicLinkData a;

    public b(DynamicLinkData data) {
        this.a = data;
    }
}
