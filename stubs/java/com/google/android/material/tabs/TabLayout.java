// Stand-in for Material Components' TabLayout, with its Tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs. After setupWithViewPager the tabs are the pager adapter's page titles (rebuilt
 * when the adapter or its data changes); clicking a tab selects that page, and selecting a page
 * selects its tab.
 */
public class TabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private int selectedPosition = -1;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTabInternal(position);
        }
    };
    private final ViewPager.OnAdapterChangeListener adapterChangeListener =
            (pager, oldAdapter, newAdapter) -> {
                if (pager == viewPager) {
                    setPagerAdapter(newAdapter);
                }
            };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterChangeListener);
            setPagerAdapter(pager.getAdapter());
        } else {
            setPagerAdapter(null);
        }
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) {
            try {
                pagerAdapter.unregisterDataSetObserver(adapterObserver);
            } catch (IllegalStateException ignored) {
                // was not registered
            }
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int position = 0; position < count; position++) {
            Tab tab = newTab();
            tab.b = pagerAdapter.getPageTitle(position);
            addTabInternal(tab);
        }
        if (count > 0 && viewPager != null) {
            selectTabInternal(Math.min(viewPager.getCurrentItem(), count - 1));
        }
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        // The library throws IllegalArgumentException for a tab that belongs to another TabLayout;
        // here the tab's owner is not checked.
        addTabInternal(tab);
        if (selectedPosition < 0) {
            selectTabInternal(0);
        }
    }

    private void addTabInternal(final Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setAllCaps(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setSingleLine(true);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(tab.b);
        view.setClickable(true);
        view.setOnClickListener(v -> tab.select());
        tab.view = view;
        strip.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void removeAllTabs() {
        for (Tab tab : tabs) {
            tab.parent = null;
            tab.position = -1;
        }
        tabs.clear();
        strip.removeAllViews();
        selectedPosition = -1;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    /** Selects the tab from a click: moves the pager, which then reports the page back. */
    void selectTab(Tab tab) {
        // A null tab is ignored here, while the library's selectTab(null) clears the selection.
        if (tab == null || tab.parent != this) {
            return;
        }
        if (viewPager != null && viewPager.getAdapter() == pagerAdapter && pagerAdapter != null) {
            viewPager.setCurrentItem(tab.position, true);
        }
        selectTabInternal(tab.position);
    }

    private void selectTabInternal(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        boolean dark = isDarkBackground();
        // Text and indicator colors follow the brightness of the nearest opaque background, not
        // tabTextColor, tabIndicatorColor or the theme as in the library.
        int textColor = dark ? Color.WHITE : 0xDE000000;
        for (Tab tab : tabs) {
            boolean selected = tab.position == position;
            TextView view = tab.view;
            view.setSelected(selected);
            view.setTextColor(selected ? textColor : (textColor & 0x00FFFFFF) | 0x99000000);
            view.setBackground(selected ? indicator(dark ? Color.WHITE : 0xFF3F51B5) : null);
        }
        final View selectedView = tabs.get(position).view;
        // This scrolls the tab's left edge to a third of the width; the library centers the
        // selected tab.
        post(() -> smoothScrollTo(Math.max(0, selectedView.getLeft() - getWidth() / 3), 0));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (selectedPosition >= 0) {
            selectTabInternal(selectedPosition);
        }
    }

    private boolean isDarkBackground() {
        View current = this;
        while (current != null) {
            android.graphics.drawable.Drawable background = current.getBackground();
            if (background instanceof android.graphics.drawable.ColorDrawable) {
                int color = ((android.graphics.drawable.ColorDrawable) background).getColor();
                if (Color.alpha(color) > 0x80) {
                    return 0.299 * Color.red(color) + 0.587 * Color.green(color)
                            + 0.114 * Color.blue(color) < 128;
                }
            }
            android.view.ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    private LayerDrawable indicator(int color) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        LayerDrawable drawable = new LayerDrawable(new android.graphics.drawable.Drawable[] {line});
        int height = Math.round(2 * getResources().getDisplayMetrics().density);
        drawable.setLayerGravity(0, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        drawable.setLayerHeight(0, height);
        return drawable;
    }

    /** Stand-in for TabLayout.Tab; field b is the tab's text. */
    public static class Tab {
        public CharSequence b;
        TabLayout parent;
        int position = -1;
        TextView view;

        Tab(TabLayout parent) {
            this.parent = parent;
        }

        public CharSequence getText() {
            return b;
        }

        public Tab setText(CharSequence text) {
            b = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent != null && parent.getSelectedTabPosition() == position;
        }

        public void select() {
            if (parent != null) {
                parent.selectTab(this);
            }
        }
    }
}
