// Stand-in for Glide's Transformation (a bitmap transformation), under the name the app calls.
package g.d.a.m;

import android.graphics.Bitmap;

public abstract class s_2 {

    /** Transforms the decoded bitmap for a target of the given size (sizes <= 0 mean unknown). */
    public abstract Bitmap transform(Bitmap source, int width, int height);
}
