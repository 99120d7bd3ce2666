/*
 * Date helpers: one checks whether a millisecond timestamp falls on the current local day, and the
 * other hands out a per-thread "yyyy-MM-dd" formatter.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils3 {


    public static boolean isToday(long first) throws java.text.ParseException {
        boolean isSameYear = false;
        boolean isSameDay = true;
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTime(new Date(System.currentTimeMillis()));
        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTime(new Date(first));
        // Fields 1 and 6 are Calendar.YEAR and Calendar.DAY_OF_YEAR, and both must match the
        // current time in the default time zone.
        isSameYear = secondCalendar.get(1) != firstCalendar.get(1) ? false : true;
        if (secondCalendar.get(6) - firstCalendar.get(6) != 0) {
            isSameDay = false;
        }
        return isSameYear && isSameDay;
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance on its
     * first call to getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat()
    {
        if(null == dateFormatHolder.get())
        {
            dateFormatHolder.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatHolder.get();
    }
}
