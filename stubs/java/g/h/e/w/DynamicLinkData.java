// Stand-in for Dynamic Links' DynamicLinkData (reached by the app as PendingDynamicLinkData.a): q = the deep link.
package g.h.e.w;

public class DynamicLinkData {
    public final String q;

    public DynamicLinkData(String deepLink) {
        this.q = deepLink;
    }
}
