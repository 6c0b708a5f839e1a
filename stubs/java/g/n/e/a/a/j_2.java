// Stand-in for Twitter Kit's Session (a_4 = auth token, b = id).
package g.n.e.a.a;

public class j_2 {
    public final a a_4;
    public final long b;

    public j_2(a authToken, long id) {
        if (authToken == null) {
            throw new IllegalArgumentException("AuthToken must not be null.");
        }
        this.a_4 = authToken;
        this.b = id;
    }
}
