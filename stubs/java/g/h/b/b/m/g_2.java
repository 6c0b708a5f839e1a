// Stand-in for Play services Tasks' OnSuccessListener, under the minified name the app calls (d = onSuccess).
package g.h.b.b.m;

public interface g_2 {
    void d(Object result);
}
