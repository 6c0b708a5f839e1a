// Stand-in for Twitter Kit's TwitterLoginButton: a click starts the login with the callback set.
package g.n.e.a.a.w;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import g.n.e.a.a.c;
import g.n.e.a.a.l_2;
import g.n.e.a.a.t;
import g.n.e.a.a.v;

public class k_2 extends Button {
    private c<v> callback;
    private j_2 authClient;

    public k_2(Context context) {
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

    public void setCallback(c<v> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        this.callback = callback;
    }

    /** The client, made on first use from the Twitter set-up (which must exist by then). */
    public synchronized j_2 getTwitterAuthClient() {
        if (authClient == null) {
            authClient = new j_2(t.c().a_4, l_2.b().a.c);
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
