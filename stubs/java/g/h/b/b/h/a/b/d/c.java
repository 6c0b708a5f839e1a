// Stand-in for a Google Mobile Ads internal: reads a flag (stored value, else its default).
package g.h.b.b.h.a.b.d;

import g.h.b.b.h.a.u2;

public class c {
    @SuppressWarnings("unchecked")
    public static <T> T a(u2<T> flag) {
        Object stored = g.h.b.b.h.a.c3.value(flag.a);
        if (stored != null && flag.b != null && flag.b.getClass().isInstance(stored)) {
            return (T) stored;
        }
        return flag.b;
    }
}
