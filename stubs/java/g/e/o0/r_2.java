// Stand-in for the Facebook SDK's LoginManager result handler: registered under the login request code,
// it passes the result to the LoginManager with the app's callback.
package g.e.o0;

import android.content.Intent;

import g.e.k_2;
import g.e.n0.d;

public class r_2 implements d.a {
    private final t loginManager;
    private final k_2<v> callback;

    public r_2(t loginManager, k_2<v> callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return loginManager.onActivityResult(resultCode, data, callback);
    }
}
