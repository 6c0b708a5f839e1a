// Stand-in for Firebase Performance's FirebasePerfUrlConnection: instrument hands the connection back unchanged.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {
    public static Object instrument(URLConnection connection) {
        return connection;
    }
}
