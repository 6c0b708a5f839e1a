// Stand-in for the Facebook SDK's LoginButton: a click starts the login (for a result) with the permissions set.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {
    private final List<String> permissions = new ArrayList<>();

    public LoginButton(Context context) {
        super(context);
        setText("Continue with Facebook");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = activity();
                // Without an activity the click is only logged here; the SDK's button throws a
                // FacebookException instead.
                if (activity == null) {
                    Log.e("LoginButton", "The login button needs an activity to start the login from");
                    return;
                }
                getLoginManager().a(activity, new ArrayList<>(permissions));
            }
        });
    }

    public void setPermissions(String... names) {
        permissions.clear();
        permissions.addAll(Arrays.asList(names));
    }

    public LoginManager getLoginManager() {
        return LoginManager.b();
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
