/*
 * A ViewPager whose paging can be switched off through swipeLocked. While the flag is true, each
 * override returns false without calling ViewPager, so the pager neither handles nor intercepts
 * touches and reports that it cannot scroll on either axis. When the flag is false, every call
 * passes straight to ViewPager.
 */
package com.drametor.dorravex.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    /**
     * Enables the locking of the view during the detection of a horizontal scroll.
     */
    public boolean swipeLocked = false;

    public LockableViewPager(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean scrollLocked) {
        this.swipeLocked = scrollLocked;
    }

    public boolean getSwipeLocked() {
        return this.swipeLocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The && short-circuits, so while locked ViewPager never sees the event and its drag
        // handling is left untouched.
        return !swipeLocked && super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return !swipeLocked && super.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !swipeLocked && super.canScrollHorizontally(direction);
    }
}
