/*
 * Two date helpers. isToday checks whether a millisecond timestamp falls on the current calendar
 * day in the device's default time zone, and getDateFormat gives each thread its own lazily
 * created yyyy-MM-dd formatter.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>();

    public static boolean isToday(long millisecond) throws ParseException {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar target = Calendar.getInstance();
        target.setTime(new Date(millisecond));
        // The year must match as well, because day-of-year alone repeats: day 100 of last year and
        // day 100 of this year also differ by 0.
        return target.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && target.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0;
    }

    public static SimpleDateFormat getDateFormat() {
        if (dateFormatHolder.get() == null) {
            dateFormatHolder.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatHolder.get();
    }
}
