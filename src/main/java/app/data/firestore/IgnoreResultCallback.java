package app.data.firestore;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;

/**
 * Completion handler that takes no action whether task.t() is true or false.
 */
public class IgnoreResultCallback implements e<Void> {

    @Override
    public void a(j_2<Void> task) {
        if (task.t()) {

        }
    }
}
