// Stand-in for AndroidX's (appcompat) ActionBar.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The support action bar: a view of the framework action bar that the activity's Toolbar became.
 */
public class ActionBar {

    private final android.app.ActionBar frameworkBar;

    /**
     * Unlike AndroidX's ActionBar, which is abstract, this one is a concrete class that forwards
     * each call to the framework action bar it wraps.
     */
    public ActionBar(android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        frameworkBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled. */
    public void setDisplayShowHomeEnabled(boolean enabled) {
        frameworkBar.setDisplayShowHomeEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        frameworkBar.setDisplayShowTitleEnabled(enabled);
    }

    public void setTitle(CharSequence title) {
        frameworkBar.setTitle(title);
    }

    public void setTitle(int resId) {
        frameworkBar.setTitle(resId);
    }

    public CharSequence getTitle() {
        return frameworkBar.getTitle();
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        frameworkBar.setHomeAsUpIndicator(indicator);
    }

    public void setHomeAsUpIndicator(int resId) {
        frameworkBar.setHomeAsUpIndicator(resId);
    }

    public void setHomeActionContentDescription(CharSequence description) {
        frameworkBar.setHomeActionContentDescription(description);
    }

    public void setHomeActionContentDescription(int resId) {
        frameworkBar.setHomeActionContentDescription(resId);
    }

    public int getDisplayOptions() {
        return frameworkBar.getDisplayOptions();
    }

    public Context getThemedContext() {
        return frameworkBar.getThemedContext();
    }

    public void show() {
        frameworkBar.show();
    }

    public void hide() {
        frameworkBar.hide();
    }

    public boolean isShowing() {
        return frameworkBar.isShowing();
    }
}
