// Stand-in for Firebase Messaging's TopicsSubscriber (reached by the app as FirebaseMessaging.i): records the topic
// subscriptions (u = run a topic operation).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.TopicOperation;
import g.h.b.b.m.j0;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class TopicsSubscriber {
    private final Set<String> topics = new TreeSet<>();

    public synchronized Task<Void> u(TopicOperation operation) {
        if (operation.subscribe) {
            topics.add(operation.topic);
        } else {
            topics.remove(operation.topic);
        }
        // Completes at once and never fails, whereas the real task waits on the server and can
        // fail.
        return j0.forResult(null);
    }

    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new TreeSet<>(topics));
    }
}
