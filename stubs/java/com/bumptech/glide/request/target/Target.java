// Stand-in for Glide's Target (real name); every target the loader uses is one.
package com.bumptech.glide.request.target;

public interface Target<R> extends g.d.a.q.h.h<R> {
}
