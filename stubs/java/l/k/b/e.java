// Stand-in for AndroidX's Openable (customview), under the minified name the app uses.
package l.k.b;

/** A layout that can open and close (the navigation drawer): a() = open. */
public interface e {

    void a();

    default void close() {
    }

    default boolean isOpen() {
        return false;
    }
}
