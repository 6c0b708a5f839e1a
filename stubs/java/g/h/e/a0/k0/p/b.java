// Stand-in for Firestore's delete mutation (minified name): the document path to remove and its precondition.
package g.h.e.a0.k0.p;

public class b {
    /** Document path. */
    public final String a;
    public final k_2 b;

    public b(String key, k_2 precondition) {
        this.a = key;
        this.b = precondition;
    }
}
