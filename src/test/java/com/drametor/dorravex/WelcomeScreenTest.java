/*
 * Launches the welcome screen with no intent and checks that the three sign-in buttons and the
 * skip button are all visible, and that the skip button shows its expected label.
 */
package com.drametor.dorravex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    @Test
    public void launcherShowsTheSignInChoices() {
        WelcomeScreenActivity activity = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        int[] buttons = {R.id.sign_in_button_gmail, R.id.sign_in_button_facebook,
                R.id.sign_in_button_twitter, R.id.button_skip_login};
        for (int id : buttons) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        assertEquals("Continue without signing in",
                ((TextView) activity.findViewById(R.id.button_skip_login)).getText().toString());
    }
}
