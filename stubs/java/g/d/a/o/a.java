// Stand-in for Glide's AppGlideModule, under the name the app calls: b(Context, Glide, Registry)
// = registerComponents. Modules are named in the manifest (<meta-data android:name="<class>"
// android:value="GlideModule"/>) and run once when Glide starts.
package g.d.a.o;

import android.content.Context;

public abstract class a {

    public void b(Context context, g.d.a.c glide, g.d.a.g_2 registry) {
    }
}
