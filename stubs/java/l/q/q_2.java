// Stand-in for AndroidX's Observer (androidx.lifecycle), under the minified name the app uses.
package l.q;

/** a(value) = onChanged. */
public interface q_2<T> {

    void a(T value);
}
