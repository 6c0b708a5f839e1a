// Stand-in for the Facebook SDK's Validate (b = notNull).
package com.facebook.internal;

public final class Validate {
    private Validate() {
    }

    public static void b(Object argument, String name) {
        if (argument == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
