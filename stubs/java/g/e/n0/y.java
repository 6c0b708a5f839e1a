// Stand-in for the Facebook SDK's Validate (b = notNull).
package g.e.n0;

public final class y {
    private y() {
    }

    public static void b(Object argument, String name) {
        if (argument == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
