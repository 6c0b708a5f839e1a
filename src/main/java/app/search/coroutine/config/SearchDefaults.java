/*
 * Holds defaults set once in the static initializer: the dispatcher a search scope falls back to,
 * and a user-agent string.
 */
package app.search.coroutine.config;

import android.os.Build;

import j.a.a.l_2;
import kotlinx.coroutines.CoroutineDispatcher;
import app.util.format.StringFormatter;

/**
 * Shared defaults for coroutine searches.
 */
public final class SearchDefaults {
    public static final CoroutineDispatcher dispatcher;
    public static final String userAgent;

    static {
        dispatcher = l_2.b;
        // For SDK level 33 this yields "Android (33)".
        userAgent = StringFormatter.buildIntChar(StringFormatter.newBuilder("Android ("), Build.VERSION.SDK_INT, ')');
    }
}
