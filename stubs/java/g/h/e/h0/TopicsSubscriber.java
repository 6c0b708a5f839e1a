// Stand-in for Firebase Messaging's TopicsSubscriber (reached by the app as FirebaseMessaging.i): records the topic
// subscriptions (u = run a topic operation).
package g.h.e.h0;

import g.h.b.b.m.j0;
import g.h.b.b.m.j_2;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class TopicsSubscriber {
    private final Set<String> topics = new TreeSet<>();

    public synchronized j_2<Void> u(TopicOperation operation) {
        if (operation.subscribe) {
            topics.add(operation.topic);
        } else {
            topics.remove(operation.topic);
        }
        return j0.forResult(null);
    }

    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new TreeSet<>(topics));
    }
}
