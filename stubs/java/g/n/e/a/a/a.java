// Stand-in for Twitter Kit's AuthToken (the token part of a session); q_2 is the OAuth token.
package g.n.e.a.a;

public abstract class a {
    protected a() {
    }
}
