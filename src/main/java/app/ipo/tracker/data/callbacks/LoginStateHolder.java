/*
 * Each sign-in attempt ends in one callback carrying its final LoginState.
 */
package app.ipo.tracker.data.callbacks;

/**
 * The welcome screen as the sign-in flows see it: each provider reports how the sign-in ended.
 * loggedIn and guest are the two states that go on to the lists (the screen tests ordinals 0
 * and 4); canceled and loggedOut are never reported by the app's flows.
 */
public interface LoginStateHolder {

    enum LoginState {
        /**
         * Order matters: the screen compares ordinals, so loggedIn must stay first and guest
         * fifth. Inserting or moving constants changes what those tests match.
         */
        loggedIn, error, canceled, loggedOut, guest
    }

    void onLoginStateChanged(LoginState loginState);
}
