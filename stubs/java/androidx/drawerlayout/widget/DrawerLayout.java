// Stand-in for AndroidX's DrawerLayout.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.customview.widget.Openable;

/**
 * A layout whose children with a start (or end) layout_gravity are drawers: hidden while closed,
 * shown over the content while open. A tap on the content while a drawer is open closes it.
 * a() (Openable.open) opens the start drawer; c(gravity) = closeDrawer(gravity).
 */
public class DrawerLayout extends FrameLayout implements Openable {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            // The library keeps a closed drawer laid out off-screen and slides it in; here GONE or
            // VISIBLE alone marks a drawer closed or open.
            child.setVisibility(View.GONE);
        }
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        // Opens at once with no slide animation, unlike the library's openDrawer(gravity), which
        // animates; closeDrawer here is likewise instant.
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        requestLayout();
        invalidate();
    }

    public void openDrawer(View drawer) {
        openDrawer(drawerGravity(drawer));
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        drawer.setVisibility(View.GONE);
    }

    public void closeDrawer(View drawer) {
        closeDrawer(drawerGravity(drawer));
    }

    public void closeDrawers() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (isDrawer(child)) {
                child.setVisibility(View.GONE);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == View.VISIBLE;
    }

    public boolean isDrawerOpen(View drawer) {
        // A view that is not a drawer gives false here, unlike the library, which throws
        // IllegalArgumentException for it.
        return isDrawer(drawer) && drawer.getVisibility() == View.VISIBLE;
    }

    /** Opens the start drawer. */
    @Override
    public void open() {
        openDrawer(Gravity.START);
    }

    @Override
    public void close() {
        closeDrawer(Gravity.START);
    }

    @Override
    public boolean isOpen() {
        return isDrawerOpen(Gravity.START);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a tap outside the open drawer is handled; the library's edge swipe to open and drag
        // to close are absent.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View open = openDrawerView();
            if (open != null && !isUnder(open, event.getX(), event.getY())) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View open = openDrawerView();
        if (open != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && !isUnder(open, event.getX(), event.getY())) {
                closeDrawers();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private View openDrawerView() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (isDrawer(child) && child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private static boolean isUnder(View view, float x, float y) {
        return x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (isDrawer(child) && drawerAbsoluteGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    private int drawerGravity(View drawer) {
        if (!isDrawer(drawer)) {
            throw new IllegalArgumentException("View " + drawer + " is not a drawer");
        }
        return drawerAbsoluteGravity(drawer);
    }

    private int drawerAbsoluteGravity(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return 0;
        }
        int gravity = ((FrameLayout.LayoutParams) params).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int horizontal = drawerAbsoluteGravity(child);
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT;
    }
}
