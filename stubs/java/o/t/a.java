// Stand-in for Kotlin's AbstractCoroutineContextElement, under its minified name.
package o.t;

public abstract class a implements f_2.a {
    private final f_2.b<?> key;

    public a(f_2.b<?> key) {
        this.key = key;
    }

    @Override
    public f_2.b<?> getKey() {
        return key;
    }
}
