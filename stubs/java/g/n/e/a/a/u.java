// Stand-in for Twitter Kit's TwitterException.
package g.n.e.a.a;

public class u extends RuntimeException {
    public u(String message) {
        super(message);
    }
}
