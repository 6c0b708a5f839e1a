// Stand-in for Twitter Kit's Twitter, the kit's set-up (static h_3 = the instance, static c = getLogger).
package g.n.e.a.a;

public class l_2 {
    private static final d DEFAULT_LOGGER = new d();

    public static volatile l_2 h_3;

    public final r_2 a;
    private final d logger;

    public l_2(r_2 config) {
        this.a = config;
        this.logger = config.b != null ? config.b : DEFAULT_LOGGER;
    }

    public static d c() {
        l_2 twitter = h_3;
        return twitter == null ? DEFAULT_LOGGER : twitter.logger;
    }

    /** The set-up, which must have been made first. */
    public static l_2 b() {
        l_2 twitter = h_3;
        if (twitter == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return twitter;
    }
}
