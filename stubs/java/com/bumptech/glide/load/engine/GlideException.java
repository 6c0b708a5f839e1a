// Stand-in for Glide's GlideException (real name); every load failure is one of these.
package com.bumptech.glide.load.engine;

public class GlideException extends g.d.a.m.u.r_2 {

    public GlideException(String message) {
        super(message);
    }

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
