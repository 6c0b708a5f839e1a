// Stand-in for Dynamic Links' DynamicLinkData (reached by the app as PendingDynamicLinkData.a): q = the deep link.
package com.google.firebase.dynamiclinks.internal;

public class DynamicLinkData {
    public final String q;

    public DynamicLinkData(String deepLink) {
        this.q = deepLink;
    }
}
