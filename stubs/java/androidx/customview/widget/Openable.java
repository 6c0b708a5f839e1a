// Stand-in for AndroidX's Openable (customview).
package androidx.customview.widget;

/** A layout that can open and close (the navigation drawer). */
public interface Openable {

    void open();

    /**
     * A do-nothing default here; in the library close() and isOpen() are abstract.
     */
    default void close() {
    }

    default boolean isOpen() {
        return false;
    }
}
