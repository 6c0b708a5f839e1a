// Stand-in for Google Sign-In's GoogleSignInOptionsExtensionParcelable: one options extension (a = type, b = data).
package g.h.b.b.b.a.e.c;

import android.os.Bundle;

public class a {
    public final int a;
    public final Bundle b;

    public a(int type, Bundle data) {
        this.a = type;
        this.b = data;
    }
}
