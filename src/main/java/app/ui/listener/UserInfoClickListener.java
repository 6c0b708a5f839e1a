/*
 * Click handler that opens the user info screen; the intent is built with the application context
 * but started from the activity, so the screen opens in the current task.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.ui.extras.UserInfoActivity;

public class UserInfoClickListener implements View.OnClickListener  {
    public final MainActivity activity;

    public UserInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), UserInfoActivity.class));
    }
}
