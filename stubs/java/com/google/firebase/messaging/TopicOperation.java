// Stand-in for Firebase Messaging's TopicOperation: subscribe to or unsubscribe from one topic.
package com.google.firebase.messaging;

public abstract class TopicOperation {
    public final String topic;
    public final boolean subscribe;

    protected TopicOperation(String topic, boolean subscribe) {
        // A /topics/ prefix is rejected here, whereas the real class strips it first.
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        this.topic = topic;
        this.subscribe = subscribe;
    }
}
