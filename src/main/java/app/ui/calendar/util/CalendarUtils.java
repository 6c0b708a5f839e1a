/*
 * Date helpers on millisecond values, where -1 means no date. Each helper borrows a PooledCalendar
 * truncated to the start of the day, reads or shifts a field, then returns the calendar to a
 * shared pool of up to five. Results are therefore midnight timestamps in the default time zone.
 */
package app.ui.calendar.util;

import androidx.core.util.Pools;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Collection of helper methods for dealing with {@link java.util.Calendar}s.
 */
public class CalendarUtils {

    /**
     * Applied on every obtain, so a change affects only calendars obtained afterwards.
     */
    public static int firstDayOfWeek = Calendar.SUNDAY;

    /**
     * Returns midnight at the start of today, not the current instant.
     */
    public static long currentTime() {
        final PooledCalendar calendar = PooledCalendar.obtain(System.currentTimeMillis());
        final long time = calendar.getTimeInMillis();
        calendar.recycle();
        return time;
    }

    public static long addMonths(long date, int add) {
        if (isNoDate(date)) {
            return -1;
        }
        final PooledCalendar calendar = PooledCalendar.obtain(date);
        // The day is clamped when the target month is shorter: the 31st plus one month into a
        // 30-day month gives the 30th.
        calendar.add(Calendar.MONTH, add);
        final long result = calendar.getTimeInMillis();
        calendar.recycle();
        return result;
    }

    public static boolean isSameMonth(long first, long second) {
        // An unset date never matches any month.
        if (isNoDate(first) || isNoDate(second)) {
            return false;
        }
        final PooledCalendar calendar1 = PooledCalendar.obtain(first);
        final PooledCalendar calendar2 = PooledCalendar.obtain(second);
        final boolean result = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        calendar1.recycle();
        calendar2.recycle();
        return result;
    }

    public static boolean isNoDate(long date) {
        return date == -1;
    }

    public static long startOfMonth(long date) {
        if (isNoDate(date)) {
            return -1;
        }
        final PooledCalendar calendar = PooledCalendar.obtain(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final long result = calendar.getTimeInMillis();
        calendar.recycle();
        return result;
    }

    public static int daysInMonth(long date) {
        if (isNoDate(date)) {
            return 0;
        }
        final PooledCalendar calendar = PooledCalendar.obtain(date);
        // The actual length of that month, for example 29 for February in a leap year.
        final int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.recycle();
        return days;
    }

    /**
     * Pooled {@link java.util.Calendar} set to the start of a day.
     */
    public static class PooledCalendar extends GregorianCalendar {

        public static final Pools.SimplePool<PooledCalendar> pool =
                new Pools.SimplePool<>(5);

        public static PooledCalendar obtain(long date) {
            // Negative input yields null, so the helpers filter the -1 sentinel before calling.
            if (date < 0) {
                return null;
            }
            PooledCalendar pooledCalendar = pool.acquire();
            if (pooledCalendar == null) {
                pooledCalendar = new PooledCalendar();
            }
            pooledCalendar.setTimeInMillis(date);
            // truncate to the start of the day
            pooledCalendar.set(HOUR_OF_DAY, 0);
            pooledCalendar.set(MINUTE, 0);
            pooledCalendar.set(SECOND, 0);
            pooledCalendar.set(MILLISECOND, 0);

            pooledCalendar.setFirstDayOfWeek(firstDayOfWeek);
            return pooledCalendar;
        }

        public void recycle() {
            // Resets to the default zone before reuse; release drops the instance when the pool
            // already holds five.
            setTimeZone(TimeZone.getDefault());
            pool.release(this);
        }
    }
}
