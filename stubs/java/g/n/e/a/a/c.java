// Stand-in for Twitter Kit's Callback (c = failure, d = success).
package g.n.e.a.a;

public abstract class c<T> {
    public c() {
    }

    public abstract void c(u error);

    public abstract void d(i<T> result);
}
