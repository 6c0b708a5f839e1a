// Stand-in for Dynamic Links' PendingDynamicLinkData: field a holds the link data.
package com.google.firebase.dynamiclinks;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingDynamicLinkData {
    public final DynamicLinkData a;

    public PendingDynamicLinkData(DynamicLinkData data) {
        this.a = data;
    }
}
