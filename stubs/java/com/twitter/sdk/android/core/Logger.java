// Stand-in for Twitter Kit's Logger (a = isLoggable).
package com.twitter.sdk.android.core;

import android.util.Log;

/** Logs at and above a minimum priority (INFO unless set). */
public class Logger {
    private final int minimumPriority;

    public Logger(int minimumPriority) {
        this.minimumPriority = minimumPriority;
    }

    public Logger() {
        this(Log.INFO);
    }

    /**
     * Only answers whether a priority is logged; nothing here writes a log line, unlike Twitter
     * Kit's logger.
     */
    public boolean a(int priority) {
        return priority >= minimumPriority;
    }
}
