// Stand-in for Twitter Kit's Result (a = data, b = the HTTP response, none here).
package g.n.e.a.a;

public class i<T> {
    public final T a;
    public final Object b;

    public i(T data, Object response) {
        this.a = data;
        this.b = response;
    }
}
