// Stand-in for Play services' ApiException, under the minified name the app calls.
package g.h.b.b.e.m;

import com.google.android.gms.common.api.Status;

/** A failed API call: carries the Status it failed with. */
public class b extends Exception {
    public final Status a;

    public b(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.a = status;
    }

    public int getStatusCode() {
        return a.getStatusCode();
    }
}
