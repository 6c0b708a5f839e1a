// Stand-in for Glide's Glide entry point (real name), under the name the app calls.
package com.bumptech.glide;

import android.content.Context;

/**
 * Only with(Context) is offered. Glide's class also has get(), with(Activity), with(View) and the
 * like.
 */
public final class Glide {

    private Glide() {
    }

    /** with(Context): the request manager, the same one g.d.a.c.d(Context) hands out. */
    public static RequestManager with(Context context) {
        return g.d.a.c.d(context);
    }
}
