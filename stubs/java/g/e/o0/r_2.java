// Stand-in for the Facebook SDK's LoginManager result handler: registered under the login request code,
// it passes the result to the LoginManager with the app's callback.
package g.e.o0;

import android.content.Intent;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class r_2 implements CallbackManagerImpl.a {
    private final LoginManager loginManager;
    private final FacebookCallback<LoginResult> callback;

    public r_2(LoginManager loginManager, FacebookCallback<LoginResult> callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return loginManager.onActivityResult(resultCode, data, callback);
    }
}
