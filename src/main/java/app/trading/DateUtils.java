/*
 * Date helpers built on Calendar and SimpleDateFormat, with a US locale and the device's default
 * time zone. Most pass dates around as yyyy-MM-dd strings, converting from HTTP and yyyyMMdd forms
 * and to and from millis. Three methods map a CalendarGrouping ordinal to paged tabs: getPageCount
 * sizes the pager, getLabel titles each page and getSelectionOffset picks the page for the current
 * day, month or year. Year mode depends on the database_years_count remote config value, which
 * getStartYear also reads. Parse failures give null, false, 0, -1 or the input back instead of
 * throwing.
 */
package app.trading;

import com.drametor.dorravex.ui.calendar.CalendarManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    /**
     * Used only to form the fallback value 1 in getSelectionOffset.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    // Mode ordinals: 0 = days of the month, 1 = months of the year, 2 = years.
    public static int getSelectionOffset(CalendarManager.CalendarGrouping mode) {
        // Each case returns the page holding the current period. With database_years_count 5 the
        // offset is 3, and getLabel gives page 3 the current year Y: page 0 is Y-3 and page 4 is
        // Y+1.
        switch (mode.ordinal()) {
            case 2:
                return (int) FirebaseRemoteConfig.getInstance().getLong("database_years_count") - 2;
            case 1:
                return getCurrentMonth() - 1;
            case 0:
                return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        }
        // Reached only for ordinals other than 0, 1 and 2, and selects page 1.
        return ZERO + 1;
    }

    public static int getPageCount(CalendarManager.CalendarGrouping mode) {
        switch (mode.ordinal()) {
            case 2:
                // The remote config value is cast to int; getLabel, getSelectionOffset and
                // getStartYear all assume this same count.
                return (int) FirebaseRemoteConfig.getInstance().getLong("database_years_count");
            case 1:
                return 12;
            case 0:
                // The current month's length, so day mode has one page per day.
                return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getLabel(int position, CalendarManager.CalendarGrouping mode) {
        switch (mode.ordinal()) {
            case 2:
                // Page 0 is the year getStartYear returns, and each later page adds one year.
                return String.valueOf(getCurrentYear() + position - (int) FirebaseRemoteConfig.getInstance().getLong("database_years_count") + 2);
            case 1:
                // position + 1 - 1 is just position. getMonths is zero-based from January, so page
                // 2 is March.
                return new DateFormatSymbols(Locale.US).getMonths()[position + 1 - 1];
            case 0:
                // Neither part is padded, so page 4 in month 3 reads 5/3.
                return position + 1 + "/" + getCurrentMonth();
        }
        return "Tab";
    }

    public static boolean isDateBefore(String dateString1, String dateString2, boolean ifEqual) {
        // A null on either side gives false, whatever ifEqual is.
        if (dateString1 == null || dateString2 == null) return false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date1 = sdf.parse(dateString1);
            Date date2 = sdf.parse(dateString2);
            if (date1 == null || date2 == null) return false;
            // Equal days return ifEqual, so passing true turns this into an on-or-before test.
            if (date1.equals(date2)) return ifEqual;
            return date1.before(date2);
        } catch (Exception e) {
            return false;
        }
    }

    //http format: EEE, d MMM yyyy HH:mm:ss Z
    public static String formatHttpDate(final String dateString) {
        // Null and empty input come back unchanged, as does any string that neither pattern
        // parses.
        if (dateString == null || dateString.length() < 1) return dateString;
        String date = dateString.trim();
        SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
        try {
            Date d = format.parse(date);
            if (d != null) {
                // fmt has no time zone set, so the result is shown in the device's default zone,
                // shifted from the zone given in the input.
                SimpleDateFormat fmt = new SimpleDateFormat("EEEE, dd MMMM yyyy - hh:mm a", Locale.US);
                return fmt.format(d);
            }
        } catch (ParseException ignored) {
        }
        // Retried without seconds, for dates that omit them.
        format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm Z", Locale.US);
        try {
            Date d = format.parse(date);
            if (d != null) {
                SimpleDateFormat fmt = new SimpleDateFormat("EEEE, dd MMMM yyyy - hh:mm a", Locale.US);
                return fmt.format(d);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    //compact format: yyyyMMdd
    public static String formatCompactDate(final String dateString) {
        // The eight digits are regrouped as yyyy-MM-dd, so a value ending in 0305 gives one ending
        // in -03-05; unparsable text gives null.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date d = null;
        try {
            d = f.parse(dateString);
        } catch (ParseException e) {
            //ignored
        }
        if (d != null) {
            final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return fmt.format(d);
        } else {
            return null;
        }
    }

    public static String getToday() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return fmt.format(c.getTime());
    }

    public static int getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    public static String getStartYear() {
        // Same arithmetic as getLabel for page 0, so this names the first year tab.
        return String.valueOf(getCurrentYear() - (int) FirebaseRemoteConfig.getInstance().getLong("database_years_count") + 2);
    }

    public static Date parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date d;
        try {
            // Any exception, not only ParseException, gives null.
            d = format.parse(date);
        } catch (Exception e) {
            d = null;
        }
        return d;
    }

    public static String formatMillis(final long timeInMillis) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        return fmt.format(cal.getTime());
    }

    public static long parseMillis(final String formattedDateTime) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date date = fmt.parse(formattedDateTime);
            // The result is midnight of that day in the default time zone, and failures give 0.
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getDatePattern(CalendarManager.CalendarGrouping mode) {
        String datePattern;
        switch (mode.ordinal()) {
            case 2:
                // Year mode keeps only the year, with % standing for the rest.
                datePattern = getCurrentYear() + "-%";
                break;
            case 1:
                String month = Integer.toString(getCurrentMonth());
                // The month is padded to two digits, so month 3 gives %-03-%.
                if (month.length() < 2) month = "0" + month;
                datePattern = "%-" + month + "-%";
                break;
            case 0:
                // Day mode, like the default branch, matches today's exact date.
                datePattern = getToday();
                break;
            default:
                datePattern = getToday();
        }
        return datePattern;
    }

    public static String buildDateString(int day, int month, int year) {
        String _day = Integer.toString(day);
        String _month = Integer.toString(month);
        // Day 5 and month 3 become 05 and 03, giving year-03-05; the year itself is not padded.
        if (_day.length() < 2) _day = "0" + _day;
        if (_month.length() < 2) _month = "0" + _month;
        return year + "-" + _month + "-" + _day;
    }

    public static String getNextMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day to the target month's length, so day 31 moving into a 30-day
        // month lands on day 30; getLastMonth behaves the same way.
        c.add(Calendar.MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(c.getTime());
    }

    public static String getLastMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(c.getTime());
    }

    /**
     * Returns -1 for null or unparsable input, but -1 is also the result when end is one day
     * before start.
     */
    public static int daysBetween(String startDate, String endDate) {
        if (startDate == null || endDate == null) return -1;
        final Date end = parseDate(endDate);
        final Date start = parseDate(startDate);
        if (end != null && start != null) {
            // A span that crosses a daylight-saving change by 23 hours rounds to 1, and an end
            // date before the start gives a negative count.
            final long diff = end.getTime() - start.getTime();
            // rounded, as a daylight-saving change between the dates leaves an hour over or short
            return  (int) Math.round((double) diff / TimeUnit.DAYS.toMillis(1));
        }
        return -1;
    }

    public static int getDaysInMonth(int month, int year) {
        Calendar cal = Calendar.getInstance();
        // day 1, so that today's day of the month cannot roll a shorter month into the next
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        // month is 1-based here and is converted to Calendar's 0-based MONTH; month 2 of a leap
        // year gives 29.
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date timeOfDay (int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Year, month and date get fixed values, so two results differ only by hour and minute and
        // can be compared directly.
        c.set(Calendar.YEAR, 0);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DATE, 0);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static String getLastWeekday() {
        Calendar cal = Calendar.getInstance();
        int day;
        do {
            // Steps back at least one day, so today is never returned; from a Sunday or a Monday
            // this reaches the previous Friday.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            day = cal.get(Calendar.DAY_OF_WEEK);
        } while (day == Calendar.SATURDAY || day == Calendar.SUNDAY);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(cal.getTime());
    }
}
