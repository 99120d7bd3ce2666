/*
 * Turns a day-of-week code string into a localized label for a repeat setting, using string
 * resources from the AlinkApplication instance. Each digit 1 to 7 found anywhere in the input,
 * with 1 as Sunday, adds that day's name to a comma-separated list and sets one bit of a seven-bit
 * mask. After every digit is checked, the mask replaces the list with a single label when all
 * days, or exactly Monday to Friday, are chosen.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;

public class DayOfWeekFormatter {

    /**
     * 返回展示周
     */
    public static String convertDayOfWeek(String dayOfWeek) {
        // Stays null if a non-empty input holds none of the digits 1 to 7, for example "8", and
        // that null is then returned.
        String weekName = null;

        Application app = AlinkApplication.getInstance();

        // TextUtils.isEmpty treats both null and "" as empty, so those inputs and "?" all give the
        // one-time label and skip the mask.
        if (TextUtils.isEmpty(dayOfWeek) || "?".equals(dayOfWeek)) {
            weekName = app.getString(AppResources.StringRes.timing_once);
        } else {
            // Monday is bit 0 up to Saturday at bit 5, with Sunday at bit 6; contains is a yes/no
            // test, so a repeated digit adds its bit only once.
            int dayOfWeekValue = 0;
            // Sunday
            if (dayOfWeek.contains("1")) {
                dayOfWeekValue += 1 << 6;
                // Sunday is tested first, so when chosen it leads the list, e.g. "1,2" gives
                // Sunday's label then Monday's.
                weekName = app.getString(AppResources.StringRes.timing_week_7);
            }

            // Monday
            if (dayOfWeek.contains("2")) {
                dayOfWeekValue += 1 << 0;
                if (weekName == null) {
                    weekName = app.getString(AppResources.StringRes.timing_week_1);
                } else {
                    weekName = weekName + ", " + app.getString(AppResources.StringRes.timing_week_1);
                }
            }

            // Tuesday
            if (dayOfWeek.contains("3")) {
                dayOfWeekValue += 1 << 1;
                if (weekName == null) {
                    weekName = app.getString(AppResources.StringRes.timing_week_2);
                } else {
                    weekName = weekName + ", " + app.getString(AppResources.StringRes.timing_week_2);
                }
            }

            // Wednesday
            if (dayOfWeek.contains("4")) {
                dayOfWeekValue += 1 << 2;
                if (weekName == null) {
                    weekName = app.getString(AppResources.StringRes.timing_week_3);
                } else {
                    weekName = weekName + ", " + app.getString(AppResources.StringRes.timing_week_3);
                }
            }

            // Thursday
            if (dayOfWeek.contains("5")) {
                dayOfWeekValue += 1 << 3;
                if (weekName == null) {
                    weekName = app.getString(AppResources.StringRes.timing_week_4);
                } else {
                    weekName = weekName + ", " + app.getString(AppResources.StringRes.timing_week_4);
                }
            }

            // Friday
            if (dayOfWeek.contains("6")) {
                dayOfWeekValue += 1 << 4;
                if (weekName == null) {
                    weekName = app.getString(AppResources.StringRes.timing_week_5);
                } else {
                    weekName = weekName + ", " + app.getString(AppResources.StringRes.timing_week_5);
                }
            }

            // Saturday
            if (dayOfWeek.contains("7")) {
                dayOfWeekValue += 1 << 5;
                if (weekName == null) {
                    weekName = app.getString(AppResources.StringRes.timing_week_6);
                } else {
                    weekName = weekName + ", " + app.getString(AppResources.StringRes.timing_week_6);
                }
            }

            // all day
            if (dayOfWeekValue == 127) {
                // 127 is all seven bits; 31 is Monday to Friday alone, e.g. "2,3,4,5,6" gives
                // 1+2+4+8+16 = 31, while adding "7" makes 63 and keeps the joined list.
                weekName = app.getString(AppResources.StringRes.timing_everyday);
            } else if (dayOfWeekValue == 31) {
                // Monday, Tuesday, Wednesday, Thursday, Friday
                weekName = app.getString(AppResources.StringRes.timing_workday);
            }
        }
        return weekName;
    }
}
