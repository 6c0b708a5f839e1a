// Stand-in for Firebase Messaging's subscribe operation (minified name): new t(topic).
package g.h.e.h0;

import com.google.firebase.messaging.TopicOperation;

public class t extends TopicOperation {
    public t(String topic) {
        super(topic, true);
    }
}
