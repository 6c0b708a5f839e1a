// Stand-in for AndroidX Navigation UI's ActionBarOnDestinationChangedListener.
package androidx.navigation.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.AppBarConfiguration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l.u.s_2;

/**
 * Keeps the action bar in step with the destination: its title is the destination's label (with
 * {argument} placeholders filled), and its Up button shows the drawer icon on top-level
 * destinations (when there is a drawer) and the back arrow elsewhere.
 */
public class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {

    private static final Pattern ARGUMENT = Pattern.compile("\\{(.+?)\\}");

    private final AppCompatActivity activity;
    private final AppBarConfiguration configuration;

    public ActionBarOnDestinationChangedListener(AppCompatActivity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Skips graphs, unlike AndroidX, which skips FloatingWindow destinations such as dialogs.
        if (destination instanceof NavGraph) {
            return;
        }
        CharSequence label = destination.label;
        if (label != null) {
            StringBuffer title = new StringBuffer();
            Matcher matcher = ARGUMENT.matcher(label);
            while (matcher.find()) {
                String name = matcher.group(1);
                if (arguments == null || !arguments.containsKey(name)) {
                    throw new IllegalArgumentException("Could not find " + name + " in " + arguments
                            + " to fill label " + label);
                }
                matcher.appendReplacement(title, "");
                title.append(String.valueOf(arguments.get(name)));
            }
            matcher.appendTail(title);
            setTitle(title);
        }
        boolean topLevel = s_2.x(destination, configuration.a);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (topLevel && configuration.b == null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The stub shows a fixed three-bar drawable on top-level destinations and the theme's
            // default indicator elsewhere, with fixed English descriptions. AndroidX instead shows
            // one DrawerArrowDrawable, animated between bars and arrow, and takes the descriptions
            // from its string resources.
            actionBar.setHomeAsUpIndicator(topLevel ? new MenuIcon(activity) : null);
            actionBar.setHomeActionContentDescription(topLevel ? "Open navigation drawer" : "Navigate up");
        }
    }

    private void setTitle(CharSequence title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            activity.setTitle(title);
        }
    }

    /** The drawer ("hamburger") icon: three bars. */
    static final class MenuIcon extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        MenuIcon(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            size = Math.round(24 * density);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(2 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            float left = getBounds().left + size * 0.15f;
            float right = getBounds().left + size * 0.85f;
            for (int bar = 0; bar < 3; bar++) {
                float y = getBounds().top + size * (0.28f + 0.22f * bar);
                canvas.drawLine(left, y, right, y, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
