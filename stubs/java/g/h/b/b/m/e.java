// Stand-in for Play services Tasks' OnCompleteListener, under the minified name the app calls (a = onComplete).
package g.h.b.b.m;

public interface e<T> {
    void a(j_2<T> task);
}
