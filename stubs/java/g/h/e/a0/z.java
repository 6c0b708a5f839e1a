// Stand-in for Firestore's QuerySnapshot, under the minified name the app calls; the same type as the real-named
// QuerySnapshot (its documents are g.h.e.a0.y too).
package g.h.e.a0;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.List;

public class z extends QuerySnapshot {
    public z(List<QueryDocumentSnapshot> documents) {
        super(documents);
    }
}
