// Stand-in for Glide's Transformation (a bitmap transformation).
package com.bumptech.glide.load;

import android.graphics.Bitmap;

/**
 * An abstract class on bitmaps. Glide's Transformation is an interface on resources.
 */
public abstract class Transformation {

    /** Transforms the decoded bitmap for a target of the given size (sizes <= 0 mean unknown). */
    public abstract Bitmap transform(Bitmap source, int width, int height);
}
