// Stand-in for Firestore's Source: where a read comes from. The in-memory store has one source.
package com.google.firebase.firestore;

/**
 * A class here; the library's Source is an enum.
 */
public final class Source {
    public static final Source DEFAULT = new Source("DEFAULT");
    public static final Source SERVER = new Source("SERVER");
    public static final Source CACHE = new Source("CACHE");

    private final String name;

    private Source(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
