// Stand-in for kotlinx.atomicfu's trace mode constant (a), under the minified name.
package j.b;

public final class c {
    /** No tracing. */
    public static final int a = 0;

    private c() {
    }
}
