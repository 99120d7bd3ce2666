/*
 * Builds cron-style schedule strings (second, minute, hour, day, month, weekday, year) from a
 * TimeTrigger and provides small lookup helpers. Both builders work on a new TimeTrigger made from
 * the argument. They produce a weekly expression when weeks is non-empty, or else a one-shot
 * expression with day, month and year filled in. getWeekIndexStringFromList turns the sorted week
 * list into the weekday field, and compareTime decides whether the trigger builder's one-shot time
 * moves to tomorrow. The other helpers compare id pairs, read the default zone's hour offset and
 * find Props by id.
 */
package unnamed;

import com.aliyun.alink.auto.data.trigger.TimeTrigger;
import com.aliyun.alink.scene.data.device.Props;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AutoTriggerUtils {

    /**
     * 转换成cron表达式
     * 按指定的时间执行任务，可以是指定时间执行单次或者指定重复时间执行
     * <p/>
     * 月日周的特别说明
     * <p/>
     *  '?':我是不管的意思,固定写法(定时周就不管月和日/定时月就不管周和日)
     * <p/>
     * 指定重复时间表达格式：
     * 周一到周五早上8点30分定时执行——0 30 8 ? * 2,3,4,5,6 *
     * 周一到周日14点整定时执行——0 0 14 ? * 1,2,3,4,5,6,7 *
     * 周二早上8点30分定时执行——0 30 8 ? * 3 *
     * <p/>
     * 按指定的时间执行任务（只能执行一次），要注意的是使用cron表达式模拟指定时间执行需要添加年份
     * 表达格式：
     * 10月30号早上8点定时执行——0 0 8 30 10 ? 2018
     *
     * @param item 触发时间
     */
    public static String getQuartzStringFromTimeTrigger(TimeTrigger item) {

        if (item == null) {
            return "";
        }

        // The hour and minute overrides below are written to this new object rather than to item.
        TimeTrigger time = new TimeTrigger(item);

        // Type 0 forces 06:00 and type 1 forces 18:00; any other type keeps the trigger's own hour
        // and minute.
        if (time.type == 0) {
            time.hour = 6;
            time.minute = 0;
        } else if (time.type == 1) {
            time.hour = 18;
            time.minute = 0;
        }

        //定时周
        if (time.weeks != null && !time.weeks.isEmpty()) {
            // Sorting orders the weekday field, e.g. [4, 0, 2] becomes [0, 2, 4] and then "1,3,5".
            Collections.sort(time.weeks);
            // The seconds value is concatenated into the pattern, so second 0, minute 30, hour 8
            // and weeks [1, 2, 3, 4, 5] give "0 30 8 ? * 2,3,4,5,6 *".
            String formatStr = time.second + " %d %d ? * %s *";
            String weeks = getWeekIndexStringFromList(time.weeks);
            return String.format(Locale.US, formatStr, time.minute, time.hour, weeks);
        } else { //单次执行
            Calendar nowDate = Calendar.getInstance();
            String formatStr = time.second + " %d %d %s %s ? %s";

            int currentMinute = nowDate.get(Calendar.MINUTE);
            int currentHour = nowDate.get(Calendar.HOUR_OF_DAY);
            int targetHour = time.hour;
            int targetMinute = time.minute;

            // A time already passed today moves to tomorrow, while an equal minute stays on today;
            // e.g. at 09:15 a target of 08:30 takes tomorrow's day and month, and Calendar.add
            // carries over into the next month or year.
            if (compareTime(currentHour, currentMinute, targetHour, targetMinute)) {
                nowDate.add(Calendar.DAY_OF_MONTH, 1);
            }

            return String.format(Locale.US,
                    formatStr,
                    time.minute,
                    time.hour,
                    nowDate.get(Calendar.DATE), //一个月中的某天
                    nowDate.get(Calendar.MONTH) + 1, //月份是从0-11，所以要加一
                    nowDate.get(Calendar.YEAR));
        }

    }

    /**
     * 转换成cron表达式
     * 按指定的时间执行任务，一次性条件
     * <p/>
     * 月日周的特别说明
     * <p/>
     *  '?':我是不管的意思,固定写法(定时周就不管月和日/定时月就不管周和日)
     * <p/>
     * 指定重复时间表达格式：
     * 周一到周五早上8点30分定时执行——0 30 8 ? * 2,3,4,5,6 *
     * 周一到周日14点整定时执行——0 0 14 ? * 1,2,3,4,5,6,7 *
     * 周二早上8点30分定时执行——0 30 8 ? * 3 *
     * <p/>
     * 单次条件使用当天日期和年份：
     * 10月30号早上8点——0 0 8 30 10 ? 2018
     *
     * @param item 触发时间
     */
    public static String getQuartzStringFromTimeCondition(TimeTrigger item) {

        if (item == null) {
            return "";
        }

        TimeTrigger time = new TimeTrigger(item);

        if (time.weeks != null && !time.weeks.isEmpty()) {
            Collections.sort(time.weeks);
            String formatStr = time.second + " %d %d ? * %s *";
            String weeks = getWeekIndexStringFromList(time.weeks);
            return String.format(Locale.US, formatStr, time.minute, time.hour, weeks);
        } else { //单次执行
            // Unlike the trigger variant, type is not consulted and the one-shot expression always
            // uses today's date, even when that time has already passed.
            Calendar nowDate = Calendar.getInstance();
            String formatStr = time.second + " %d %d %s %s ? %s";
            return String.format(Locale.US,
                    formatStr,
                    time.minute,
                    time.hour,
                    nowDate.get(Calendar.DATE), //一个月中的某天
                    nowDate.get(Calendar.MONTH) + 1, //月份是从0-11，所以要加一
                    nowDate.get(Calendar.YEAR));
        }

    }


    /**
     * 比较当前时间是否晚于目标时间
     *
     * @param currentHour
     * @param currentMinute
     * @param targetHour
     * @param targetMinute
     * @return true 前大于后; false 前小于或等于后
     */
    public static boolean compareTime(int currentHour,
                                      int currentMinute,
                                      int targetHour,
                                      int targetMinute) {
        // True only when the current time is strictly later: 8:31 against 8:30 gives true, while
        // 8:30 against 8:30 and 7:59 against 8:30 give false.
        boolean result = false;
        if (currentHour == targetHour) { //小时相等，比较分钟
            if (currentMinute > targetMinute) {
                result = true;
            }
        } else if (currentHour > targetHour) {
            result = true;
        }

        return result;
    }

    public static boolean compareUuidAndChannelId(String preUuid,
                                                  String preChannelId,
                                                  String nextUuid,
                                                  String nextChannelId) {
        // Nulls count as empty strings, and each pair is compared as one joined string rather than
        // part by part.
        StringBuilder sb = new StringBuilder();
        sb.append(preUuid == null ? "" : preUuid);
        sb.append(preChannelId == null ? "" : preChannelId);

        StringBuilder sb2 = new StringBuilder();
        sb2.append(nextUuid == null ? "" : nextUuid);
        sb2.append(nextChannelId == null ? "" : nextChannelId);

        return sb.toString().equals(sb2.toString());
    }


    /**
     * 周数组 转成索引值字符串
     *
     * @param list
     */
    public static String getWeekIndexStringFromList(List<Integer> list) {
        // Null or empty input gives an empty string.
        String indexStr = "";
        if (list != null && !list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                //最后一个值不需要逗号
                if (i == list.size() - 1) {
                    // Each index is shifted up by one for the cron weekday field, so [0, 6] gives
                    // "1,7".
                    stringBuilder.append((list.get(i) + 1) + "");
                } else {
                    stringBuilder.append((list.get(i) + 1) + ",");
                }
            }
            indexStr = stringBuilder.toString();
        }

        return indexStr;
    }

    /**
     * 获取当前时区
     */
    public static String getGMTTimeZone() {
        String ret = "";
        try {
            // The GMT calendar only supplies the current instant; the offset text comes from the
            // formatter, which formats in the default time zone.
            TimeZone romTimeZone = TimeZone.getTimeZone("GMT");
            Date date = Calendar.getInstance(romTimeZone, Locale.getDefault()).getTime();
            SimpleDateFormat sFormat = new SimpleDateFormat("Z", Locale.getDefault());
            String time = sFormat.format(date);
            // "Z" yields text such as "+0800", so characters 0 to 2 give 8 (or -5 for "-0500").
            // Any failure returns "".
            int timeInt = Integer.parseInt(time.substring(0, 3));
            // Offset minutes are dropped, so "+0530" gives "5".
            ret = timeInt + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Linear scan that returns the first Props whose id matches; a null list or no match gives
     * null.
     */
    public static Props findPropsById(List<Props> props, long id) {
        if (props != null) {
            Iterator<Props> iterator = props.iterator();
            while (iterator.hasNext()) {
                Props p = iterator.next();
                if (p.id == id) {
                    return p;
                }
            }
        }
        return null;
    }

}
