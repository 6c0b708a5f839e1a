// Stand-in for Twitter Kit's TwitterSession: token and secret, user id and screen name.
package g.n.e.a.a;

public class v extends j_2 {
    private final String userName;

    public v(q_2 authToken, long userId, String userName) {
        super(authToken, userId);
        this.userName = userName;
    }

    public long getUserId() {
        return b;
    }

    public String getUserName() {
        return userName;
    }

    public q_2 getAuthToken() {
        return (q_2) a_4;
    }
}
