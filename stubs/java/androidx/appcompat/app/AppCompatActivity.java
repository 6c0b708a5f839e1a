// Stand-in for AndroidX's AppCompatActivity.
package androidx.appcompat.app;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's activity base: a FragmentActivity whose action bar is the app's Toolbar, handed to
 * the framework with Activity.setActionBar. Up (the Toolbar's navigation button, the home item,
 * or the framework's onNavigateUp) reaches onSupportNavigateUp(), whose default body is the
 * framework's parent-activity Up.
 */
public class AppCompatActivity extends FragmentActivity {

    private ActionBar supportActionBar;
    private android.app.ActionBar wrappedActionBar;

    public AppCompatActivity() {
    }

    /** setSupportActionBar: the toolbar becomes the framework action bar of this activity. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The navigation click goes straight to Up in this stub; in AppCompat it first
                    // reaches onOptionsItemSelected as the home item and calls onSupportNavigateUp
                    // only if that is unhandled and home-as-up is shown.
                    onNavigateUp();
                }
            });
        }
    }

    /** getSupportActionBar: a view of the framework action bar, or null when there is none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        if (actionBar != wrappedActionBar) {
            wrappedActionBar = actionBar;
            supportActionBar = new ActionBar(actionBar);
        }
        return supportActionBar;
    }

    /** onSupportNavigateUp: by default the framework's Up to the parent activity. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
