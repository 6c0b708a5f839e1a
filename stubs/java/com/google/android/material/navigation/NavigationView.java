// Stand-in for Material Components' NavigationView, with its item-selected listener and field v (its menu
// presenter, minified name).
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.internal.NavigationMenuPresenter;

/**
 * A drawer panel: header views on top and the rows of a menu below. The menu and the header come
 * from the layout's app:menu and app:headerLayout attributes. Clicking a row tells the item
 * listener; the rows follow the menu's items (visibility, titles, icons, checked state). Each row
 * carries its menu item's id as view id.
 */
public class NavigationView extends FrameLayout {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /** The presenter (minified field name): v.q is the header container. */
    public final NavigationMenuPresenter v;
    private final Menu menu;
    private NavigationView.OnNavigationItemSelectedListener listener;
    private String shownSignature;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        v = new NavigationMenuPresenter(context);
        // The menu is a PopupMenu's menu rather than the library's NavigationMenu, so changing an
        // item does not redraw the rows at once; they catch up on the next measure, on attach or
        // when updateMenuView is called.
        menu = new PopupMenu(context, this).getMenu();

        ScrollView scroller = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(v.q, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        column.addView(v.menuRows, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        scroller.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);

        // Only app:headerLayout and app:menu are read here; item colors, icon tint and the other
        // styled attributes that the library reads are ignored.
        if (attrs != null) {
            int headerLayout = attrs.getAttributeResourceValue(APP_NS, "headerLayout", 0);
            if (headerLayout != 0) {
                inflateHeaderView(headerLayout);
            }
            int menuRes = attrs.getAttributeResourceValue(APP_NS, "menu", 0);
            if (menuRes != 0) {
                inflateMenu(menuRes);
            }
        }
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        updateMenuView();
    }

    public View inflateHeaderView(int resId) {
        View header = LayoutInflater.from(getContext()).inflate(resId, v.q, false);
        addHeaderView(header);
        return header;
    }

    public void addHeaderView(View view) {
        v.q.addView(view);
    }

    public int getHeaderCount() {
        return v.q.getChildCount();
    }

    public View getHeaderView(int index) {
        return v.q.getChildAt(index);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener itemListener) {
        listener = itemListener;
    }

    public void setCheckedItem(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            setCheckedItem(item);
        }
    }

    /** Makes the item the checked one (items that are not checkable are left as they are). */
    public void setCheckedItem(MenuItem checked) {
        // The library throws IllegalArgumentException for an item that is not in the current menu;
        // here there is no such check.
        if (!checked.isCheckable()) {
            return;
        }
        for (MenuItem item : allItems()) {
            if (item != checked && item.isChecked()) {
                item.setChecked(false);
            }
        }
        checked.setChecked(true);
        updateMenuView();
    }

    public MenuItem getCheckedItem() {
        for (MenuItem item : allItems()) {
            if (item.isChecked()) {
                return item;
            }
        }
        return null;
    }

    /** A row was clicked: the listener decides; a handled checkable item becomes the checked one. */
    void onItemClicked(MenuItem item) {
        if (!item.isEnabled()) {
            return;
        }
        boolean handled = listener != null && listener.onNavigationItemSelected(item);
        if (handled && item.isCheckable()) {
            setCheckedItem(item);
        }
        updateMenuView();
    }

    private java.util.List<MenuItem> allItems() {
        java.util.List<MenuItem> items = new java.util.ArrayList<>();
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            items.add(item);
            if (item.hasSubMenu()) {
                SubMenu sub = item.getSubMenu();
                for (int subIndex = 0; subIndex < sub.size(); subIndex++) {
                    items.add(sub.getItem(subIndex));
                }
            }
        }
        return items;
    }

    private String signature() {
        StringBuilder builder = new StringBuilder();
        for (MenuItem item : allItems()) {
            builder.append(item.getItemId()).append('|').append(item.getTitle()).append('|')
                    .append(item.isVisible()).append(item.isChecked()).append(item.isEnabled())
                    .append('|').append(System.identityHashCode(item.getIcon())).append(';');
        }
        return builder.toString();
    }

    /** Rebuilds the rows when the menu's items changed since they were last shown. */
    public void updateMenuView() {
        String now = signature();
        if (now.equals(shownSignature)) {
            return;
        }
        shownSignature = now;
        LinearLayout rows = v.menuRows;
        rows.removeAllViews();
        boolean dark = isDarkBackground();
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                if (item.getTitle() != null && item.getTitle().length() > 0) {
                    rows.addView(headerRow(item, dark));
                }
                SubMenu sub = item.getSubMenu();
                for (int subIndex = 0; subIndex < sub.size(); subIndex++) {
                    MenuItem subItem = sub.getItem(subIndex);
                    if (subItem.isVisible()) {
                        rows.addView(itemRow(subItem, dark));
                    }
                }
            } else {
                rows.addView(itemRow(item, dark));
            }
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private TextView headerRow(MenuItem item, boolean dark) {
        TextView view = new TextView(getContext());
        view.setText(item.getTitle());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(dark ? 0xB3FFFFFF : 0x8A000000);
        view.setPadding(dp(16), dp(12), dp(16), dp(4));
        return view;
    }

    private TextView itemRow(final MenuItem item, boolean dark) {
        TextView view = new TextView(getContext());
        view.setId(item.getItemId());
        view.setText(item.getTitle());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinHeight(dp(48));
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setCompoundDrawablePadding(dp(24));
        // Text and icon colors follow the brightness of the nearest opaque background, not the
        // theme or itemTextColor and itemIconTint as in the library.
        int textColor = dark ? Color.WHITE : 0xDE000000;
        view.setTextColor(item.isEnabled() ? textColor : (textColor & 0x00FFFFFF) | 0x61000000);
        Drawable icon = item.getIcon();
        if (icon != null) {
            Drawable copy = icon.getConstantState() != null
                    ? icon.getConstantState().newDrawable().mutate() : icon;
            copy.setBounds(0, 0, dp(24), dp(24));
            copy.setTint(textColor);
            view.setCompoundDrawablesRelative(copy, null, null, null);
        }
        if (item.isChecked()) {
            view.setBackgroundColor(dark ? 0x33FFFFFF : 0x1F000000);
        }
        view.setSelected(item.isChecked());
        view.setClickable(true);
        view.setOnClickListener(clicked -> onItemClicked(item));
        return view;
    }

    private boolean isDarkBackground() {
        View current = this;
        while (current != null) {
            Drawable background = current.getBackground();
            if (background instanceof ColorDrawable) {
                int color = ((ColorDrawable) background).getColor();
                if (Color.alpha(color) > 0x80) {
                    double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color)
                            + 0.114 * Color.blue(color);
                    return luminance < 128;
                }
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shownSignature = null;
        updateMenuView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!signature().equals(shownSignature)) {
            updateMenuView();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stand-in for NavigationView.OnNavigationItemSelectedListener: returns whether the item is
     * handled (and so shown as selected).
     */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
