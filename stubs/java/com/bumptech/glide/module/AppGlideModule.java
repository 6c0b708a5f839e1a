// Stand-in for Glide's AppGlideModule: b(Context, Glide, Registry)
// = registerComponents. Modules are named in the manifest (<meta-data android:name="<class>"
// android:value="GlideModule"/>) and run once when Glide starts.
package com.bumptech.glide.module;

import android.content.Context;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {

    public void b(Context context, g.d.a.c glide, Registry registry) {
    }
}
