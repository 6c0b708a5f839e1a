// Stand-in for AndroidX Navigation's NavDeepLinkRequest.
package androidx.navigation;

import android.content.Intent;
import android.net.Uri;

/** A request to reach a destination by deep link: the intent's uri, action and mime type. */
public class NavDeepLinkRequest {

    public final Uri uri;
    public final String action;
    public final String mimeType;

    public NavDeepLinkRequest(Intent intent) {
        this(intent.getData(), intent.getAction(), intent.getType());
    }

    public NavDeepLinkRequest(Uri uri, String action, String mimeType) {
        this.uri = uri;
        this.action = action;
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return "NavDeepLinkRequest{uri=" + uri + ", action=" + action + ", mimeType=" + mimeType + "}";
    }
}
