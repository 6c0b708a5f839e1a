/*
 * Signs out the current user, if any, then opens the welcome screen and finishes the user-info
 * activity.
 */
package app.ui.extras.listeners;

import android.content.Intent;
import android.view.View;

import app.auth.AuthManager;

import com.drametor.dorravex.WelcomeScreenActivity;
import com.drametor.dorravex.ui.extras.UserInfoActivity;

/**
 * A click listener for logging out the user
 * and returning to the welcome screen.
 */
public class LogoutClickListener implements View.OnClickListener {

    public final UserInfoActivity activity;

    public LogoutClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if(AuthManager.getCurrentUser() != null)
            AuthManager.signOut();

        // The welcome screen opens even when nobody was signed in.
        this.activity.startActivity(new Intent(
                this.activity.getApplicationContext(),
                WelcomeScreenActivity.class)
        );
        // Finishing the activity removes it from the back stack, so going back from the welcome
        // screen does not return to it.
        this.activity.finish();
    }
}
