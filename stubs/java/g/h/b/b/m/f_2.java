// Stand-in for Play services Tasks' OnFailureListener, under the minified name the app calls (a = onFailure).
package g.h.b.b.m;

public interface f_2 {
    void a(Exception exception);
}
