// Stand-in for Firestore's Source, under its real name; the same type as g.h.e.a0.d0.
package com.google.firebase.firestore;

import g.h.e.a0.d0;

public final class Source extends d0 {
    public static final Source DEFAULT = new Source("DEFAULT");
    public static final Source SERVER = new Source("SERVER");
    public static final Source CACHE = new Source("CACHE");

    private Source(String name) {
        super(name);
    }
}
