// Stand-in for Firebase In-App Messaging: field d = messages suppressed. No campaigns are served.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    public boolean d;
}
