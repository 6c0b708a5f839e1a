// Stand-in for Firestore's mutation precondition (minified name); c = NONE.
package g.h.e.a0.k0.p;

public class k_2 {
    public static final k_2 c = new k_2();
}
