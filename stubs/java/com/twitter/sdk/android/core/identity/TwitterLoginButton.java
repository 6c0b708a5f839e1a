// Stand-in for Twitter Kit's TwitterLoginButton: a click starts the login with the callback set.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class TwitterLoginButton extends Button {
    private Callback<TwitterSession> callback;
    private TwitterAuthClient authClient;

    /**
     * Only the Context form is given here; Twitter Kit's button also has constructors taking an
     * AttributeSet, which Android needs to inflate it from a layout. So this one can be made only
     * in code.
     */
    public TwitterLoginButton(Context context) {
        super(context);
        setText("Log in with Twitter");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback == null) {
                    Log.e("Twitter", "Callback must not be null, did you call setCallback?");
                    return;
                }
                Activity activity = activity();
                if (activity == null) {
                    Log.e("Twitter", "TwitterLoginButton requires an activity.");
                    return;
                }
                getTwitterAuthClient().a(activity, callback);
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        this.callback = callback;
    }

    /** The client, made on first use from the Twitter set-up (which must exist by then). */
    public synchronized TwitterAuthClient getTwitterAuthClient() {
        if (authClient == null) {
            authClient = new TwitterAuthClient(TwitterCore.c().a_4, Twitter.b().a.c);
        }
        return authClient;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
