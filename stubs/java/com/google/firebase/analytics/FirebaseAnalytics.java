// Stand-in for Firebase Analytics' FirebaseAnalytics: logEvent records each event locally
// and writes it to the log; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Names go unchecked here; the library drops events with invalid names, such as ones over 40
     * characters.
     */
    public void logEvent(String name, Bundle params) {
        String line = params == null ? name : name + " " + params;
        synchronized (events) {
            events.add(line);
        }
        Log.d("FirebaseAnalytics", "event " + line);
    }

    /** The events logged so far ("name" or "name Bundle[...]"), oldest first. */
    public List<String> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
