// Stand-in for Firebase Messaging's FirebaseMessaging: c = getInstance; field i = the topics subscriber, which keeps
// the subscriptions locally (nothing is sent anywhere).
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final TopicsSubscriber i = new TopicsSubscriber();

    /**
     * Needs no initialized FirebaseApp, unlike the real getInstance, which throws without one.
     */
    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public static FirebaseMessaging getInstance() {
        return c();
    }
}
