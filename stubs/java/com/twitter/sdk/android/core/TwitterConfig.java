// Stand-in for Twitter Kit's TwitterConfig (context, logger, auth config, executor, debug).
package com.twitter.sdk.android.core;

import android.content.Context;
import com.twitter.sdk.android.core.Logger;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import java.util.concurrent.ExecutorService;

public class TwitterConfig {
    public final Context a;
    public final Logger b;
    public final TwitterAuthConfig c;
    public final ExecutorService d;
    public final boolean e;

    public TwitterConfig(Context context, Logger logger, TwitterAuthConfig authConfig, ExecutorService executor, Boolean debug, Object unused) {
        this.a = context;
        this.b = logger;
        this.c = authConfig;
        this.d = executor;
        this.e = debug != null && debug;
    }
}
