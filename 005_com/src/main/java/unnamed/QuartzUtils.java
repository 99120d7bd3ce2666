/*
 * Builds Quartz-style cron strings (seconds, minutes, hours, day of month, month, day of week,
 * year) from a TimeTrigger, plus small lookup and comparison helpers. With no weekdays, a trigger
 * becomes a one-shot expression for a specific day; with weekdays, it becomes a weekly repeat.
 * Each builder works on a new TimeTrigger made from the argument.
 */
package unnamed;

import com.aliyun.alink.auto.data.trigger.TimeTrigger;
import com.aliyun.alink.scene.data.device.Props;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class QuartzUtils {
    public static String getQuartzStringFromTimeTrigger(TimeTrigger timeTrigger) {
        if (timeTrigger == null) {
            return "";
        }
        TimeTrigger tmpTime = new TimeTrigger(timeTrigger);
        // Type 0 forces 06:00 and type 1 forces 18:00; other types keep their own hour and minute.
        if (tmpTime.type == 0) {
            tmpTime.hour = 6;
            tmpTime.minute = 0;
        } else if (tmpTime.type == 1) {
            tmpTime.hour = 18;
            tmpTime.minute = 0;
        }
        if (tmpTime.weeks == null || tmpTime.weeks.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            String pattern = tmpTime.second + " %d %d %s %s ? %s";
            int currentMinute = calendar.get(Calendar.MINUTE);
            // If the target time has already passed today, the one-shot date moves to tomorrow.
            // For example, at 19:30 with target 18:00, compareTime(19, 30, 18, 0) is true, so the
            // day is advanced; at 18:00 exactly it stays today.
            if (compareTime(calendar.get(Calendar.HOUR_OF_DAY), currentMinute, tmpTime.hour, tmpTime.minute)) {
                calendar.add(Calendar.DATE, 1);
            }
            // Calendar.MONTH counts from zero, hence the +1; Locale.US keeps the digits ASCII.
            return String.format(Locale.US, pattern, tmpTime.minute, tmpTime.hour, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        }
        // Sorted so the day list in the expression reads in ascending order.
        Collections.sort(tmpTime.weeks);
        String pattern = tmpTime.second + " %d %d ? * %s *";

        return String.format(Locale.US, pattern, tmpTime.minute, tmpTime.hour, getWeekIndexStringFromList(tmpTime.weeks));
    }

    public static String getQuartzStringFromTimeCondition(TimeTrigger timeTrigger) {
        if (timeTrigger == null) {
            return "";
        }
        TimeTrigger tmpTime = new TimeTrigger(timeTrigger);
        // Unlike the trigger form, the date is always today, and the hour and minute are never
        // replaced by type.
        if (tmpTime.weeks == null || tmpTime.weeks.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            String pattern = tmpTime.second + " %d %d %s %s ? %s";
            return String.format(Locale.US, pattern, tmpTime.minute, tmpTime.hour, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.YEAR));
        }
        Collections.sort(tmpTime.weeks);
        String pattern = tmpTime.second + " %d %d ? * %s *";
        return String.format(Locale.US, pattern,
                tmpTime.minute, tmpTime.hour, getWeekIndexStringFromList(tmpTime.weeks));
    }

    /**
     * True only when the current time is strictly later than the target, to the minute; equal
     * times give false.
     */
    public static boolean compareTime(int currentHour, int currentMinute, int targetHour, int targetMinute) {
        if (currentHour > targetHour) {
            return true;
        } else if (currentHour < targetHour) {
            return false;
        } else {
            if (currentMinute > targetMinute) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean compareUuidAndChannelId(String uuid1, String channelId1, String uuid2, String channelId2) {
        // Null counts as empty; each pair is joined into one string, and the two strings are
        // compared.
        uuid1 = uuid1 == null ? "" : uuid1;
        channelId1 = channelId1 == null ? "" : channelId1;
        uuid2 = uuid2 == null ? "" : uuid2;
        channelId2 = channelId2 == null ? "" : channelId2;
        return (uuid1 + channelId1).equals(uuid2 + channelId2);
    }

    // 生成周期字符串拼接
    public static String getWeekIndexStringFromList(List<Integer> weeks) {
        if (weeks == null || weeks.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each index is shifted up by one, so [0, 2, 6] becomes "1,3,7", with no comma after the
        // last entry.
        for (int i = 0; i < weeks.size(); i++) {
            if (i == weeks.size() - 1) {
                sb.append(weeks.get(i) + 1 + "");
            } else {
                sb.append(weeks.get(i) + 1 + ",");
            }
        }
        return sb.toString();
    }

    // 获取当前时区距离GMT时区的小时数（西时区带负号），如上海为8
    public static String getGMTTimeZone() {
        String timeZoneZ = "";
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
            Date date = calendar.getTime();
            String time = new SimpleDateFormat("Z", Locale.getDefault()).format(date);
            // Keeps the sign and the two hour digits of the offset and drops the minutes, so
            // "+0530" gives "5" and "-0500" gives "-5". If parsing fails, an empty string is
            // returned.
            timeZoneZ = Integer.parseInt(time.substring(0, 3)) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeZoneZ;
    }

    // 根据Id去本地属性列表找到属性对象
    public static Props findPropsById(List<Props> props, long propsId) {
        // Returns the first entry whose id matches, or null when the list is null, empty or has no
        // match.
        if (props != null) {
            for (Props p : props) {
                if (p.id == propsId) {
                    return p;
                }
            }
        }
        return null;
    }

}
