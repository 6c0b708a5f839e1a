// Stand-in for Firestore's DocumentSnapshot, under the minified name the app calls (a = exists, c = field value,
// d = getDouble); the same snapshot type as the real-named DocumentSnapshot.
package g.h.e.a0;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class l_2 extends DocumentSnapshot {
    public l_2(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }

    public boolean a() {
        return exists();
    }

    public Object c(String field) {
        return get(field);
    }

    public Double d(String field) {
        return getDouble(field);
    }
}
