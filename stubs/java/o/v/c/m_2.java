// Stand-in for Kotlin's Intrinsics (e = checkNotNullParameter), under its minified name.
package o.v.c;

public final class m_2 {
    private m_2() {
    }

    /** checkNotNullParameter: a null value fails with NullPointerException naming the parameter. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
