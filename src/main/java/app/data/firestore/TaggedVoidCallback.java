package app.data.firestore;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;

/**
 * Completion handler that holds two strings and takes no action on either outcome.
 */
public class TaggedVoidCallback implements e<Void> {
    public final String first;
    public final String second;

    public TaggedVoidCallback(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(j_2<Void> task) {
        if (task.t()) {

        }
    }
}
