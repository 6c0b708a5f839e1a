// Stand-in for Firebase Dynamic Links (minified name): a(intent) = getDynamicLink. Nothing is pending here, so the
// result is null unless the intent itself carries a link (its data URI).
package g.h.e.w;

import android.content.Intent;
import android.net.Uri;

import g.h.b.b.m.j0;
import g.h.b.b.m.j_2;

public class a {
    public j_2<b> a(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return j0.forResult(null);
        }
        return j0.forResult(new b(new DynamicLinkData(data.toString())));
    }
}
