// Stand-in for Firestore's DocumentReference, under the minified name the app calls (a = get, d = update; fields
// a_4 = the document path (key), b = the Firestore instance).
package g.h.e.a0;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import g.h.b.b.m.j0;
import g.h.b.b.m.j_2;

import java.util.Map;

public class k_2 {
    public final String a_4;
    public final FirebaseFirestore b;

    public k_2(String path, FirebaseFirestore firestore) {
        this.a_4 = path;
        this.b = firestore;
    }

    /** Reads the document now; the listeners get the snapshot (exists() false when absent) on the main looper. */
    public j_2<l_2> a() {
        Map<String, Object> data = b.h_3.getDocument(a_4);
        return b.h_3.result(new l_2(b, a_4, data));
    }

    /** Updates fields (dotted keys are field paths); fails with NOT_FOUND when the document is absent. */
    @SuppressWarnings("unchecked")
    public j_2<Void> d(Map<String, ?> fields) {
        if (b.h_3.currentFailure() != null) {
            return j0.forException(b.h_3.currentFailure());
        }
        try {
            b.h_3.update(a_4, (Map<String, Object>) fields);
        } catch (FirebaseFirestoreException ex) {
            return j0.forException(ex);
        }
        return j0.forResult(null);
    }
}
