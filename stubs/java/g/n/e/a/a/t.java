// Stand-in for Twitter Kit's TwitterCore (static c = getInstance, field a_4 = the session manager).
package g.n.e.a.a;

public class t {
    private static t instance;

    public final g_2 a_4 = new g_2();

    t() {
    }

    public static synchronized t c() {
        if (instance == null) {
            instance = new t();
        }
        return instance;
    }
}
