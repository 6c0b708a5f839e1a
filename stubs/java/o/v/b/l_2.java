// Stand-in for Kotlin's Function1 (l = invoke), under its minified name.
package o.v.b;

public interface l_2<P1, R> {
    R l(P1 p1);
}
