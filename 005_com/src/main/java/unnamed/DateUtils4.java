/*
 * Turns epoch-millisecond timestamps into day comparisons and formatted text, always using the
 * device's default time zone and locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils4 {

    public static boolean isSameDay(long timestamp1, long timestamp2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(timestamp1);

        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(timestamp2);

        // Same day means equal year and equal day-of-year, so two times a minute apart on either
        // side of local midnight are different days.
        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

    public static String format(String pattern, long timestamp) {
        // A new formatter is built on every call, so callers never share formatter state.
        SimpleDateFormat simple = new SimpleDateFormat(pattern);
        return simple.format(new Date(timestamp));
    }

    public static String formatDay(long timestamp) {
        return format("yyyy-MM-dd", timestamp);
    }

    public static String formatTime(long timestamp) {
        return format("HH:mm", timestamp);
    }

}
