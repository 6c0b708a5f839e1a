package com.drametor.dorravex.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * This custom scroll view enables the lock on touch events to allow for the case where there is a
 * horizontal scrollable view is placed within a vertical scrollable option.
 */
public class LockableScrollView extends ScrollView {

    /**
     * Enables the locking of the view during the detection of a horizontal scroll.
     */
    public boolean scrollLocked = false;

    /**
     * Two-argument constructor, needed when the view is inflated from an XML layout.
     */
    @SuppressWarnings("unused")
    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollLocked(boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
    }

    /**
     * While locked, touches are neither consumed nor intercepted, so a nested horizontal child
     * keeps the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollLocked && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollLocked && super.onInterceptTouchEvent(ev);
    }

    /**
     * While locked, it reports no scroll room in either direction, so nothing treats this view as
     * scrollable.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return !scrollLocked && super.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !scrollLocked && super.canScrollHorizontally(direction);
    }
}
