/*
 * Turns a period string of day digits into display text using the application's string resources.
 * Each digit adds a day label to a comma-separated list and a bit to a mask. When the mask matches
 * all seven days or the five-day set, the list is swapped for one everyday or workday label.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;

public class TimingWeekUtil {
    /**
     * 将相应的定时日期转为字符串.
     *
     * @param days
     * @return
     */
    public static String convertDayOfWeek(String days) {
        String dayStr = null;

        Application application = AlinkApplication.getInstance();
        do {
            // Empty or "?" gives the once label. Otherwise any of the digits "1" to "7" found
            // anywhere in the string count, so separators do not matter, and each digit counts
            // once even if it repeats.
            if (TextUtils.isEmpty(days)
                    || "?".equals(days)) {
                dayStr = application.getString(ResourceIds.StringIds.timing_once);
                break;
            }

            // Digit "1" adds 64 and "2" to "7" add 1 to 32, so "2" to "6" sum to 31 and all seven
            // sum to 127; for example, "2,3,4,5,6" gives 1+2+4+8+16 = 31.
            int bits = 0;
            if (days.contains("1")) {

                // Digit "1" is tested first, so its label leads the list; for example, "1,2" reads
                // as timing_week_7's text, then ", ", then timing_week_1's text.
                dayStr = application.getString(ResourceIds.StringIds.timing_week_7);
                bits += 64;
            }
            if (days.contains("2")) {
                if (null == dayStr) {
                    dayStr = application.getString(ResourceIds.StringIds.timing_week_1);
                } else {
                    dayStr += ", " + application.getString(ResourceIds.StringIds.timing_week_1);
                }
                bits += 1;
            }
            if (days.contains("3")) {
                if (null == dayStr) {
                    dayStr = application.getString(ResourceIds.StringIds.timing_week_2);
                } else {
                    dayStr += ", " + application.getString(ResourceIds.StringIds.timing_week_2);
                }
                bits += 2;
            }
            if (days.contains("4")) {
                if (null == dayStr) {
                    dayStr = application.getString(ResourceIds.StringIds.timing_week_3);
                } else {
                    dayStr += ", " + application.getString(ResourceIds.StringIds.timing_week_3);
                }
                bits += 4;
            }
            if (days.contains("5")) {
                if (null == dayStr) {
                    dayStr = application.getString(ResourceIds.StringIds.timing_week_4);
                } else {
                    dayStr += ", " + application.getString(ResourceIds.StringIds.timing_week_4);
                }
                bits += 8;
            }
            if (days.contains("6")) {
                if (null == dayStr) {
                    dayStr = application.getString(ResourceIds.StringIds.timing_week_5);
                } else {
                    dayStr += ", " + application.getString(ResourceIds.StringIds.timing_week_5);
                }
                bits += 16;
            }
            if (days.contains("7")) {
                if (null == dayStr) {
                    dayStr = application.getString(ResourceIds.StringIds.timing_week_6);
                } else {
                    dayStr += ", " + application.getString(ResourceIds.StringIds.timing_week_6);
                }
                bits += 32;
            }
            // Only these two exact masks replace the list; any other mix keeps it. A string that
            // holds none of the digits "1" to "7" returns null.
            if (bits == 64 + 63) {// 7 days
                dayStr = application.getString(ResourceIds.StringIds.timing_everyday);
            } else if (bits == 31) {// 周一到周五
                dayStr = application.getString(ResourceIds.StringIds.timing_workday);
            }
        } while (false);
        return dayStr;
    }
}
