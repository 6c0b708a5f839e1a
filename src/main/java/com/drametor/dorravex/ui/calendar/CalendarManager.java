/*
 * Runs the IPO calendar screen as a fragment in one of four groupings: a tabbed pager by day,
 * month or year, or a month calendar paired with an agenda list. The chosen grouping and the
 * per-status visibility filters sit in static fields shared by every instance, and are mirrored in
 * the IPO_TRACKER preferences. onCreate restores them and the options menu shows and changes them.
 * onCreateView and onActivityCreated branch on currentMode and wire either yearTabs (pager, tabs,
 * year buttons) or yearCalendar (calendar, agenda, toggle). A new grouping is saved and the
 * activity is recreated, so it only takes effect through a fresh onCreate.
 */
package com.drametor.dorravex.ui.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.ui.calendar.widget.AgendaView;
import com.drametor.dorravex.ui.calendar.widget.EventCalendarView;

import app.stock.tabs.CalendarPagerAdapter;
import app.calendar.year.RefreshListener;
import app.calendar.year.ToggleListener;
import app.calendar.year.YearButtonListener;
import app.calendar.year.YearCalendar;
import app.calendar.year.YearTabs;
import app.calendar.year.ScrollToYearTask;
import app.calendar.year.YearTabsLayoutListener;
import app.ui.calendar.util.CalendarUtils;
import app.ui.calendar.util.MonthHeader;
import app.trading.DateUtils;
import g.h.e.d0.f0.h;

import java.util.HashMap;
import java.util.Map;

public class CalendarManager extends Fragment {

    /**
     * Grouping this instance was built for; onCreate copies it from savedMode, and the view and
     * lifecycle methods branch on it. Being static, it outlives the fragment across the recreate
     * done after a mode change.
     */
    public static CalendarManager.CalendarGrouping currentMode = CalendarManager.CalendarGrouping.byMonth;
    /**
     * Grouping the user last picked, loaded from preferences in onCreate and set by
     * saveDisplayMode; it can differ from currentMode until the activity is recreated.
     */
    public static CalendarManager.CalendarGrouping savedMode = CalendarManager.CalendarGrouping.byMonth;
    /**
     * Whether each status is shown. The six seeded entries are the fallback values when
     * preferences hold no key, and the map is shared with yearCalendar and with the menu
     * checkboxes.
     */
    public static final Map<MainActivity.IpoStatus, Boolean> filters = new HashMap<MainActivity.IpoStatus, Boolean>() {
        {
            put(MainActivity.IpoStatus.priced, Boolean.TRUE);
            put(MainActivity.IpoStatus.expected, Boolean.TRUE);
            put(MainActivity.IpoStatus.filed, Boolean.TRUE);
            put(MainActivity.IpoStatus.withdrawn, Boolean.FALSE);
            put(MainActivity.IpoStatus.joker, Boolean.FALSE);
            put(MainActivity.IpoStatus.joker2, Boolean.TRUE);

        }
    };

    public enum CalendarGrouping {
        byDay, byMonth, byYear, byCalendar
    }

    public YearTabs yearTabs;
    public YearCalendar yearCalendar;

    public Menu menu;

    /**
     * Restores the grouping and filters before the helper objects are built, because yearCalendar
     * receives the filter map and yearTabs the final grouping.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CalendarManager.CalendarGrouping defaultGrouping = CalendarManager.CalendarGrouping.byMonth;
        if (getActivity() != null) {
            try {
                SharedPreferences prefs = getActivity().getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
                // An unknown stored name makes valueOf throw, which the catch turns into byMonth;
                // a missing key simply yields byMonth as the default.
                CalendarManager.savedMode = CalendarManager.CalendarGrouping.valueOf(prefs.getString("CALENDAR_DISPLAY", defaultGrouping.name()));
            } catch (Exception exception) {
                CalendarManager.savedMode = defaultGrouping;
            }
        }

        // Each call keeps the seeded value when the preference key is absent, so a fresh install
        // starts with withdrawn and joker hidden.
        if (getActivity() != null) {
            loadFilter(MainActivity.IpoStatus.expected);
            loadFilter(MainActivity.IpoStatus.priced);
            loadFilter(MainActivity.IpoStatus.filed);
            loadFilter(MainActivity.IpoStatus.withdrawn);
            loadFilter(MainActivity.IpoStatus.joker);
            loadFilter(MainActivity.IpoStatus.joker2);
        }

        setHasOptionsMenu(true);

        // Opening from a notification forces that status visible and switches to byDay. If the
        // argument is missing, valueOf(null) throws and the catch leaves the restored mode and
        // filters untouched. The forced filter is set only in memory and is not written to
        // preferences.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                MainActivity.IpoStatus ipoStatus = MainActivity.IpoStatus.valueOf(bundle.getString("notification_status", null));
                filters.put(ipoStatus, Boolean.TRUE);
                CalendarManager.savedMode = CalendarManager.CalendarGrouping.byDay;
            } catch (Exception e) {
            }
        }
        // Must follow the notification override, otherwise a byDay request would not reach the
        // views built below.
        CalendarManager.currentMode = CalendarManager.savedMode;

        yearCalendar = new YearCalendar(this, filters);
        yearTabs = new YearTabs(this, CalendarManager.currentMode);

        h.W(this.getContext(), "Calendar Manager");
    }

    /**
     * Syncs the inflated menu with the static state. Filter items are checked from the map, and
     * only the saved grouping's title is tinted; the others keep their default color here, unlike
     * updateMenuTitles which sets all four.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.calendar_filte_menu, menu);
        // Kept so that updateMenuTitles can retint titles after a later selection.
        this.menu = menu;

        if (getActivity() != null && this.menu != null) {
            setFilterChecked(this.menu, MainActivity.IpoStatus.expected, R.id.action_filter_expected);
            setFilterChecked(this.menu, MainActivity.IpoStatus.priced, R.id.action_filter_priced);
            setFilterChecked(this.menu, MainActivity.IpoStatus.filed, R.id.action_filter_filed);
            setFilterChecked(this.menu, MainActivity.IpoStatus.withdrawn, R.id.action_filter_withdrawn);
            setFilterChecked(this.menu, MainActivity.IpoStatus.joker, R.id.action_filter_colors);
            setFilterChecked(this.menu, MainActivity.IpoStatus.joker2, R.id.action_filter_spacs);
        }

        if (getActivity() != null && this.menu != null) {

            MenuItem item = null;
            switch (CalendarManager.savedMode) {
                case byDay:
                    item = this.menu.findItem(R.id.action_show_by_day);
                    break;
                case byYear:
                    item = this.menu.findItem(R.id.action_show_by_year);
                    break;
                case byCalendar:
                    item = this.menu.findItem(R.id.action_show_by_calendar);
                    break;
                // The default branch covers byMonth, the only grouping without its own case.
                default:
                    item = this.menu.findItem(R.id.action_show_by_month);
                    break;
            }

            if (item != null) {
                SpannableString s = new SpannableString(item.getTitle());
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0, s.length(), 0);
                item.setTitle(s);
            }
        }
    }

    /**
     * Calendar mode uses its own layout with no pager and returns at once; its views are wired in
     * onActivityCreated. Every other mode builds a ViewPager whose pages come from DateUtils for
     * the active grouping, with tabs bound to it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (currentMode.equals(CalendarGrouping.byCalendar)) {
            return inflater.inflate(R.layout.fragment_calendar, container, false);
        }
        // Stays 0 in year mode, so the month pager opens on its first page while the year row
        // carries the selection.
        int currentItem = 0;
        View view = inflater.inflate(R.layout.fragment_calendar_tabs, container, false);
        Fragment fragment = yearTabs.fragment;
        if (fragment != null && fragment.getActivity() != null) {
            int pageCount;
            if (yearTabs.grouping.equals(CalendarGrouping.byYear)) {
                // Year mode pages through months and adds a row of year buttons
                pageCount = DateUtils.getPageCount(CalendarGrouping.byMonth);
                if (yearTabs.fragment != null && yearTabs.fragment.getActivity() != null) {
                    HorizontalScrollView yearScroll = view.findViewById(R.id.year_buttons_tab);
                    yearScroll.setVisibility(View.VISIBLE);
                    yearScroll.addOnLayoutChangeListener(new YearTabsLayoutListener(yearTabs, yearScroll));
                    LinearLayout yearLayout = view.findViewById(R.id.year_buttons_layout);
                    // yearButtons is static, so buttons from an earlier view are cleared before
                    // the new set is added. Otherwise stale buttons would remain in the selection
                    // map.
                    YearTabs.yearButtons.clear();
                    // One button per year page. Only the button at the year selection offset is
                    // tinted with the accent and recorded as TRUE; the rest are recorded as FALSE
                    // for YearButtonListener to update.
                    for (int index = 0; index < DateUtils.getPageCount(CalendarGrouping.byYear); index++) {
                        Button button = (Button) inflater.inflate(R.layout.year_button, null);
                        button.setText(DateUtils.getLabel(index, CalendarGrouping.byYear));
                        if (index == DateUtils.getSelectionOffset(CalendarGrouping.byYear)) {
                            button.setTextColor(yearTabs.fragment.getResources().getColor(R.color.colorAccent));
                            YearTabs.yearButtons.put(button, Boolean.TRUE);
                        } else {
                            button.setTextColor(yearTabs.fragment.getResources().getColor(R.color.calendar_unselected_year));
                            YearTabs.yearButtons.put(button, Boolean.FALSE);
                        }
                        button.setOnClickListener(new YearButtonListener(yearTabs));
                        yearLayout.addView(button);
                    }
                }
            } else {
                pageCount = DateUtils.getPageCount(yearTabs.grouping);
                // Opens the pager on the current period. For example, an offset of 3 makes
                // setCurrentItem below select the fourth page.
                currentItem = DateUtils.getSelectionOffset(yearTabs.grouping);
            }
            // The child fragment manager of yearTabs.fragment hosts the page fragments, so the
            // pages live inside this screen's fragment.
            yearTabs.adapter = new CalendarPagerAdapter(yearTabs.fragment.getChildFragmentManager(), pageCount, yearTabs.grouping);
            yearTabs.viewPager = (ViewPager) view.findViewById(R.id.view_pager_calendar);
            yearTabs.viewPager.setAdapter(yearTabs.adapter);
            yearTabs.viewPager.setCurrentItem(currentItem, true);
            ((TabLayout) view.findViewById(R.id.tabs_calendar)).setupWithViewPager(yearTabs.viewPager);
        } else {
            // Without an activity no pager is built, and the bare inflated layout is returned.
            Log.e("Priced Fragment", "onCreateView Unable to find Activity");
        }
        return view;
    }

    /**
     * Runs after onCreateView, so the views it looks up already exist. Calendar mode binds the
     * toolbar toggle, the reset action, the calendar, the agenda and the shared day selection. Tab
     * modes schedule a scroll of the year row instead.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (currentMode.equals(CalendarGrouping.byCalendar)) {
            YearCalendar yearCalendar = this.yearCalendar;
            Fragment fragment = yearCalendar.fragment;
            if (fragment != null) {
                View view = fragment.getView();
                if (view != null) {
                    yearCalendar.toggleCheckbox = view.findViewById(R.id.calendar_toolbar_toggle);
                    yearCalendar.toggleCheckbox.setOnClickListener(new ToggleListener(yearCalendar));
                    ((TextView) view.findViewById(R.id.textView_today_reset))
                            .setOnClickListener(new RefreshListener(yearCalendar));
                    yearCalendar.calendarView = view.findViewById(R.id.calendar_view);
                    yearCalendar.agendaView = view.findViewById(R.id.agenda_view);
                    yearCalendar.progressBar = view.findViewById(R.id.agenda_progressBar);
                    // Set before showMonth runs below, so the month is laid out with this value in
                    // place.
                    CalendarUtils.firstDayOfWeek = 2;

                    // Link the toggle, the calendar and the agenda to one selected day
                    MonthHeader daySelection = yearCalendar.calendarViews;
                    CheckedTextView toggleView = yearCalendar.toggleCheckbox;
                    EventCalendarView calendarView = yearCalendar.calendarView;
                    AgendaView agendaView = yearCalendar.agendaView;
                    // Listeners are cleared from the views the selection held before, so views
                    // from a destroyed layout stop feeding changes into the shared MonthHeader.
                    if (daySelection.calendarView != null) {
                        daySelection.calendarView.setOnChangeListener(null);
                    }
                    if (daySelection.agendaView != null) {
                        daySelection.agendaView.setOnDateChangeListener(null);
                    }
                    daySelection.titleView = toggleView;
                    daySelection.calendarView = calendarView;
                    daySelection.agendaView = agendaView;
                    // A negative selectedDate means no day has been picked yet, so the selection
                    // starts at the current time. A day kept from an earlier view survives the
                    // recreate.
                    if (daySelection.selectedDate < 0L) {
                        daySelection.selectedDate = CalendarUtils.currentTime();
                    }
                    daySelection.calendarView.setSelectedDay(daySelection.selectedDate);
                    agendaView.setSelectedDay(daySelection.selectedDate);
                    daySelection.showMonth(daySelection.selectedDate);
                    // Listeners are attached only after both views have been set to the selected
                    // day. The setup calls therefore do not run through them.
                    calendarView.setOnChangeListener(daySelection.calendarListener);
                    agendaView.setOnDateChangeListener(daySelection.agendaListener);
                }
            }
            // Runs before the adapters are built, because both adapters read yearCalendar.filterFlags.
            yearCalendar.setLoading(true);
            // Adapters need a live context. When the fragment is detached they are skipped, and
            // the views keep no adapter.
            if (yearCalendar.fragment != null && yearCalendar.fragment.getContext() != null) {
                YearCalendar.CalendarEventSource agendaAdapter = new YearCalendar.CalendarEventSource(yearCalendar, yearCalendar.filterFlags);
                YearCalendar.CalendarCallback calendarAdapter = new YearCalendar.CalendarCallback(yearCalendar.filterFlags);
                if (yearCalendar.calendarView != null) {
                    yearCalendar.calendarView.setCalendarAdapter(calendarAdapter);
                }
                if (yearCalendar.agendaView != null) {
                    yearCalendar.agendaView.setAdapter(agendaAdapter);
                }
            }
        } else {
            Fragment fragment = yearTabs.fragment;
            if (fragment != null && fragment.getView() != null) {
                // Posting onto the current thread's looper defers ScrollToYearTask until the
                // current callback returns, after the year buttons have been added. A thread
                // without a looper gets null here and only logs.
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    Log.e("Priced Fragment", "onActivityCreated Unable to create a looper");
                } else {
                    new Handler(looper).post(new ScrollToYearTask(yearTabs));
                }
            }
        }
    }

    /**
     * In calendar mode, detaches the agenda adapter from the view being torn down;
     * onActivityCreated attaches a fresh one when the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (currentMode.equals(CalendarGrouping.byCalendar)) {
            AgendaView agendaView = yearCalendar.agendaView;
            if (agendaView != null) {
                agendaView.setAdapter(null);
            }
        }
    }

    /**
     * Reads the key "FILTER_" plus the status name, such as FILTER_withdrawn, and falls back to
     * the map's current value. A status missing from the map would fail when that null default is
     * unboxed; all six seeded statuses have values.
     */
    public final void loadFilter(MainActivity.IpoStatus ipoStatus) {
        SharedPreferences prefs = null;
        if (getActivity() == null) return;
        prefs = getActivity().getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
        filters.put(ipoStatus, prefs.getBoolean("FILTER_" + ipoStatus.name(), filters.get(ipoStatus)));
    }

    /**
     * Mirrors the map into the menu checkbox. Like loadFilter, it relies on the status having an
     * entry, because the Boolean is unboxed.
     */
    public final void setFilterChecked(Menu menu, MainActivity.IpoStatus ipoStatus, int itemId) {
        if (getActivity() == null || menu == null) return;
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setChecked(filters.get(ipoStatus));
        }
    }

    /**
     * Retints all four grouping titles: the accent for savedMode and almost_white for the rest.
     * After a selection, exactly one title stands out.
     */
    public final void updateMenuTitles() {
        if (this.menu == null) return;

        MenuItem item = menu.findItem(R.id.action_show_by_calendar);
        if (item != null) {
            SpannableString s = new SpannableString(item.getTitle());
            s.setSpan(new ForegroundColorSpan(getResources().getColor(savedMode.equals(CalendarManager.CalendarGrouping.byCalendar) ? R.color.colorAccent : R.color.almost_white)), 0, s.length(), 0);
            item.setTitle(s);
        }

        item = menu.findItem(R.id.action_show_by_year);
        if (item != null) {
            SpannableString s = new SpannableString(item.getTitle());
            s.setSpan(new ForegroundColorSpan(getResources().getColor(savedMode.equals(CalendarManager.CalendarGrouping.byYear) ? R.color.colorAccent : R.color.almost_white)), 0, s.length(), 0);
            item.setTitle(s);
        }

        item = menu.findItem(R.id.action_show_by_month);
        if (item != null) {
            SpannableString s = new SpannableString(item.getTitle());
            s.setSpan(new ForegroundColorSpan(getResources().getColor(savedMode.equals(CalendarManager.CalendarGrouping.byMonth) ? R.color.colorAccent : R.color.almost_white)), 0, s.length(), 0);
            item.setTitle(s);
        }

        item = menu.findItem(R.id.action_show_by_day);
        if (item != null) {
            SpannableString s = new SpannableString(item.getTitle());
            s.setSpan(new ForegroundColorSpan(getResources().getColor(savedMode.equals(CalendarManager.CalendarGrouping.byDay) ? R.color.colorAccent : R.color.almost_white)), 0, s.length(), 0);
            item.setTitle(s);
        }
    }

    /**
     * savedMode is updated even without an activity, so the in-memory choice holds when the write
     * cannot happen. apply() persists asynchronously, and failures are swallowed, so the stored
     * value may lag the field.
     */
    public final void saveDisplayMode(CalendarManager.CalendarGrouping displayMode) {
        savedMode = displayMode;
        if (getActivity() == null) return;
        try {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE).edit();
            editor.putString("CALENDAR_DISPLAY", displayMode.name());
            editor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * The map changes before the activity check, so filtering in memory works even when the
     * preference write is skipped.
     */
    public final void saveFilter(MainActivity.IpoStatus ipoStatus, boolean status) {
        filters.put(ipoStatus, status);

        if (getActivity() == null) return;
        try {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE).edit();
            editor.putBoolean("FILTER_" + ipoStatus.name(), status);
            editor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * The four grouping items share one flow: save the mode, retint titles, drop the pager views
     * when in a tab mode, then close the menu and recreate the activity. The new grouping takes
     * effect only through that recreate, because onCreate re-reads savedMode into currentMode.
     * Returning true marks the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_show_by_day) {
            saveDisplayMode(CalendarManager.CalendarGrouping.byDay);
            updateMenuTitles();
            if (!currentMode.equals(CalendarGrouping.byCalendar)) {
                // Only tab modes build yearTabs views, so calendar mode skips this cleanup.
                yearTabs.removeViews();
            }
            if (getActivity() != null) {
                h.U(getActivity().getApplicationContext(), CalendarManager.CalendarGrouping.byDay.name());
                getActivity().closeOptionsMenu();
                getActivity().recreate();
            }
            return true;
        } else if (item.getItemId() == R.id.action_show_by_month) {
            saveDisplayMode(CalendarManager.CalendarGrouping.byMonth);
            updateMenuTitles();
            if (!currentMode.equals(CalendarGrouping.byCalendar)) {
                yearTabs.removeViews();
            }
            if (getActivity() != null) {
                h.U(getActivity().getApplicationContext(), CalendarManager.CalendarGrouping.byMonth.name());
                getActivity().closeOptionsMenu();
                getActivity().recreate();
            }
            return true;
        } else if (item.getItemId() == R.id.action_show_by_year) {
            saveDisplayMode(CalendarManager.CalendarGrouping.byYear);
            updateMenuTitles();
            if (!currentMode.equals(CalendarGrouping.byCalendar)) {
                yearTabs.removeViews();
            }
            if (getActivity() != null) {
                h.U(getActivity().getApplicationContext(), CalendarManager.CalendarGrouping.byYear.name());
                getActivity().closeOptionsMenu();
                getActivity().recreate();
            }
            return true;
        } else if (item.getItemId() == R.id.action_show_by_calendar) {
            saveDisplayMode(CalendarGrouping.byCalendar);
            updateMenuTitles();
            if (!currentMode.equals(CalendarGrouping.byCalendar)) {
                yearTabs.removeViews();
            }
            if (getActivity() != null) {
                h.U(getActivity().getApplicationContext(), CalendarGrouping.byCalendar.name());
                getActivity().closeOptionsMenu();
                getActivity().recreate();
            }
            return true;
        } else if (item.getItemId() == R.id.action_filter_expected) {
            saveFilter(MainActivity.IpoStatus.expected, !item.isChecked());
            item.setChecked(!item.isChecked());
            if (getActivity() != null) {
                h.V(getActivity().getApplicationContext(), MainActivity.IpoStatus.expected.name(), !item.isChecked());
            }
            // Calendar mode hands the shared map to yearCalendar. The tab modes call
            // yearTabs.reloadActivity instead of the recreate used for grouping changes.
            if (currentMode.equals(CalendarGrouping.byCalendar)) {
                yearCalendar.applyFilters(filters);
            } else {
                yearTabs.reloadActivity();
            }
            return true;
        } else if (item.getItemId() == R.id.action_filter_priced) {
            saveFilter(MainActivity.IpoStatus.priced, !item.isChecked());
            item.setChecked(!item.isChecked());
            if (getActivity() != null) {
                h.V(getActivity().getApplicationContext(), MainActivity.IpoStatus.priced.name(), !item.isChecked());
            }
            if (currentMode.equals(CalendarGrouping.byCalendar)) {
                yearCalendar.applyFilters(filters);
            } else {
                yearTabs.reloadActivity();
            }
            return true;
        } else if (item.getItemId() == R.id.action_filter_filed) {
            saveFilter(MainActivity.IpoStatus.filed, !item.isChecked());
            item.setChecked(!item.isChecked());
            if (getActivity() != null) {
                h.V(getActivity().getApplicationContext(), MainActivity.IpoStatus.filed.name(), !item.isChecked());
            }
            if (currentMode.equals(CalendarGrouping.byCalendar)) {
                yearCalendar.applyFilters(filters);
            } else {
                yearTabs.reloadActivity();
            }
            return true;
        } else if (item.getItemId() == R.id.action_filter_withdrawn) {
            saveFilter(MainActivity.IpoStatus.withdrawn, !item.isChecked());
            item.setChecked(!item.isChecked());
            if (getActivity() != null) {
                h.V(getActivity().getApplicationContext(), MainActivity.IpoStatus.withdrawn.name(), !item.isChecked());
            }
            if (currentMode.equals(CalendarGrouping.byCalendar)) {
                yearCalendar.applyFilters(filters);
            } else {
                yearTabs.reloadActivity();
            }
            return true;
        } else if (item.getItemId() == R.id.action_filter_colors) {
            saveFilter(MainActivity.IpoStatus.joker, !item.isChecked());
            item.setChecked(!item.isChecked());
            if (getActivity() != null) {
                h.V(getActivity().getApplicationContext(), MainActivity.IpoStatus.joker.name(), !item.isChecked());
            }
            if (currentMode.equals(CalendarGrouping.byCalendar)) {
                yearCalendar.applyFilters(filters);
            } else {
                yearTabs.reloadActivity();
            }
            return true;
        } else if (item.getItemId() == R.id.action_filter_spacs) {
            saveFilter(MainActivity.IpoStatus.joker2, !item.isChecked());
            item.setChecked(!item.isChecked());
            if (getActivity() != null) {
                h.V(getActivity().getApplicationContext(), MainActivity.IpoStatus.joker2.name(), !item.isChecked());
            }
            if (currentMode.equals(CalendarGrouping.byCalendar)) {
                yearCalendar.applyFilters(filters);
            } else {
                yearTabs.reloadActivity();
            }
            return true;
        }
        // Unrecognised items return false, which leaves them unhandled by this fragment.
        return false;
    }
}
