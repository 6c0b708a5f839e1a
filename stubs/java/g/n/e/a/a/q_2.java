// Stand-in for Twitter Kit's TwitterAuthToken (q = token, r = secret).
package g.n.e.a.a;

public class q_2 extends a {
    public final String q;
    public final String r;

    public q_2(String token, String secret) {
        this.q = token;
        this.r = secret;
    }

    @Override
    public String toString() {
        return "token=" + q + ",secret=" + r;
    }
}
