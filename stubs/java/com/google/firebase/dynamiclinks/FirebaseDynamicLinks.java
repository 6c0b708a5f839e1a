// Stand-in for Firebase Dynamic Links: a(intent) = getDynamicLink. Nothing is pending here, so the
// result is null unless the intent itself carries a link (its data URI).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import g.h.b.b.m.j0;

public class FirebaseDynamicLinks {
    public Task<PendingDynamicLinkData> a(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return j0.forResult(null);
        }
        return j0.forResult(new PendingDynamicLinkData(new DynamicLinkData(data.toString())));
    }
}
