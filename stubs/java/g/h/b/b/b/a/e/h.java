// Stand-in for the switch map the app's inlined sign-in code indexes (a_4[implementation - 1] = case:
// 2 = the plain sign-in intent, 1 = the fallback intent, 3 = no implementation).
package g.h.b.b.b.a.e;

public class h {
    public static final int[] a_4 = {2, 1, 3};
}
