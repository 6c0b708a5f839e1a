// Stand-in for Firebase Messaging's unsubscribe operation (minified name): new u(topic).
package g.h.e.h0;

import com.google.firebase.messaging.TopicOperation;

public class u extends TopicOperation {
    public u(String topic) {
        super(topic, false);
    }
}
