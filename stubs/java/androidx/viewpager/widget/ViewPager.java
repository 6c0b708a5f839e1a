// Stand-in for AndroidX's ViewPager, with its SimpleOnPageChangeListener.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the selected page of its adapter. Pages within the offscreen limit of the current one are
 * instantiated through the adapter (fragment pages through their FragmentManager, into this view
 * as container); only the current page's view is visible. A horizontal swipe moves one page.
 */
public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private int curItem;
    private int offscreenPageLimit = 1;
    private final List<ItemInfo> items = new ArrayList<>();
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterChangeListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final Runnable visibilityUpdate = this::updatePageVisibility;
    private boolean populatePending;
    private boolean populating;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter oldAdapter = adapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(observer);
            oldAdapter.startUpdate(this);
            for (ItemInfo item : items) {
                oldAdapter.destroyItem(this, item.position, item.object);
            }
            oldAdapter.finishUpdate(this);
            items.clear();
        }
        curItem = 0;
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(observer);
            populate();
        }
        for (OnAdapterChangeListener listener : new ArrayList<>(adapterChangeListeners)) {
            listener.onAdapterChanged(this, oldAdapter, newAdapter);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Ignored while there is no adapter or no page, as in the library. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        // smoothScroll is ignored and the page switches at once; the library animates to the page
        // when it is true.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = target != curItem;
        curItem = target;
        populate();
        if (changed) {
            dispatchPageSelected(target);
        }
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Drops null and duplicate listeners, which the library would simply add to its list.
        if (listener != null && !pageChangeListeners.contains(listener)) {
            pageChangeListeners.add(listener);
        }
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        // The same null and duplicate check, which the library does not make.
        if (listener != null && !adapterChangeListeners.contains(listener)) {
            adapterChangeListeners.add(listener);
        }
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterChangeListeners.remove(listener);
    }

    /**
     * Only onPageSelected is ever called here; onPageScrolled and onPageScrollStateChanged never
     * fire, though the library reports scrolling through them.
     */
    private void dispatchPageSelected(int position) {
        for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageSelected(position);
        }
    }

    /** Follows the adapter's getItemPosition answers after notifyDataSetChanged. */
    void dataSetChanged() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int newCurItem = curItem;
        boolean updating = false;
        for (int index = 0; index < items.size(); index++) {
            ItemInfo item = items.get(index);
            int newPosition = adapter.getItemPosition(item.object);
            if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (!updating) {
                adapter.startUpdate(this);
                updating = true;
            }
            if (newPosition == PagerAdapter.POSITION_NONE) {
                items.remove(index);
                index--;
                adapter.destroyItem(this, item.position, item.object);
                if (curItem == item.position) {
                    newCurItem = Math.max(0, Math.min(curItem, count - 1));
                }
            } else if (newPosition != item.position) {
                if (item.position == curItem) {
                    newCurItem = newPosition;
                }
                item.position = newPosition;
            }
        }
        if (updating) {
            adapter.finishUpdate(this);
        }
        items.sort(Comparator.comparingInt(info -> info.position));
        newCurItem = count == 0 ? 0 : Math.max(0, Math.min(newCurItem, count - 1));
        boolean changed = newCurItem != curItem;
        curItem = newCurItem;
        populate();
        if (changed) {
            dispatchPageSelected(curItem);
        }
    }

    /**
     * Instantiates the pages around the current one and destroys the others. Waits until this view
     * is in a window, because fragment pages find their container through the window.
     */
    void populate() {
        if (adapter == null || populating) {
            return;
        }
        if (!isAttachedToWindow()) {
            populatePending = true;
            return;
        }
        populatePending = false;
        populating = true;
        try {
            int count = adapter.getCount();
            adapter.startUpdate(this);
            int start = Math.max(0, curItem - offscreenPageLimit);
            int end = Math.min(count - 1, curItem + offscreenPageLimit);
            for (int index = items.size() - 1; index >= 0; index--) {
                ItemInfo item = items.get(index);
                if (item.position < start || item.position > end || item.position >= count) {
                    items.remove(index);
                    adapter.destroyItem(this, item.position, item.object);
                }
            }
            for (int position = start; position <= end; position++) {
                if (infoForPosition(position) == null) {
                    ItemInfo item = new ItemInfo();
                    item.position = position;
                    item.object = adapter.instantiateItem(this, position);
                    items.add(item);
                }
            }
            items.sort(Comparator.comparingInt(info -> info.position));
            ItemInfo current = infoForPosition(curItem);
            if (current != null) {
                adapter.setPrimaryItem(this, curItem, current.object);
            }
            adapter.finishUpdate(this);
        } finally {
            populating = false;
        }
        updatePageVisibility();
        removeCallbacks(visibilityUpdate);
        post(visibilityUpdate);
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        if (adapter == null) {
            return null;
        }
        for (ItemInfo item : items) {
            if (adapter.isViewFromObject(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    /** Only the current page's view is shown. */
    void updatePageVisibility() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            ItemInfo item = infoForChild(child);
            if (item != null) {
                // Hides every other page with GONE; the library lays the kept pages side by side
                // and scrolls between them.
                int visibility = item.position == curItem ? VISIBLE : GONE;
                if (child.getVisibility() != visibility) {
                    child.setVisibility(visibility);
                }
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updatePageVisibility();
        removeCallbacks(visibilityUpdate);
        post(visibilityUpdate);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (populatePending) {
            post(() -> {
                if (populatePending) {
                    populate();
                }
            });
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (adapter == null) {
            return false;
        }
        return direction < 0 ? curItem > 0 : curItem < adapter.getCount() - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(ev.getX() - downX) > swipeSlop();
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return adapter != null;
            // The page moves only when the finger lifts after more than 48 dp of horizontal
            // travel; the library's pages follow the finger and settle by velocity and distance.
            case MotionEvent.ACTION_UP:
                float delta = ev.getX() - downX;
                if (Math.abs(delta) > swipeSlop()) {
                    setCurrentItem(curItem + (delta < 0 ? 1 : -1), true);
                }
                dragging = false;
                return true;
            default:
                return adapter != null;
        }
    }

    private float swipeSlop() {
        // A fixed 48 dp stands in for the touch slop the library reads from ViewConfiguration.
        return 48 * getResources().getDisplayMetrics().density;
    }

    private static final class ItemInfo {
        Object object;
        int position;
    }

    /** Stand-in for ViewPager.OnPageChangeListener. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Told when the pager's adapter is replaced. */
    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    /** Stand-in for ViewPager.SimpleOnPageChangeListener: callbacks that do nothing until overridden. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
