// Stand-in for AndroidX's AppCompatActivity under its minified name; one type with androidx.appcompat.app.AppCompatActivity.
package l.b.c;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity base most of the app's activities extend. All members (H, B, F, p, w, ...) live
 * in AppCompatActivity and FragmentActivity, so an activity of either name is an AppCompatActivity.
 */
public class i extends AppCompatActivity {

    public i() {
    }
}
