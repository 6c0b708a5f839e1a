package com.drametor.dorravex.utilities;

import android.content.Context;

import g.d.a.c;
import g.d.a.g_2;
import g.d.a.o.a;
import g.h.e.l0.y;

import java.io.InputStream;

public class FirebaseGlideModule extends a {

    /**
     * Lets image requests take a y reference as the model and read it as an InputStream.
     */
    @Override
    public void b(Context context,
                  c glide, g_2 registry) {
        // Register the loader that reads storage references as input streams
        registry.c(y.class,
                InputStream.class,
                new g.f.a.a.a.a.a_2());
    }
}
