// Stand-in for Firestore's QueryDocumentSnapshot, under the minified name the app iterates with.
package g.h.e.a0;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class y extends l_2 {
    public y(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }
}
