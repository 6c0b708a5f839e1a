// Stand-in for Twitter Kit's TwitterAuthException.
package g.n.e.a.a;

public class p_2 extends u {
    public p_2(String message) {
        super(message);
    }
}
