/*
 * Holds one recording schedule read from a device status JSON: an enable flag, a "start-stop" time
 * range and a list of weekday numbers. parse fills the fields. The getters turn them into a
 * boolean, seconds since midnight and a weekday bitmask. The static helpers go the other way,
 * rebuilding time strings, day arrays and display text from those numbers. Bit i of a mask stands
 * for weekday number i+1, with bit 0 printed as Monday and bit 6 as Sunday.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;

import java.util.Map;

public class RecordSchedule {

    /**
     * 重复星期
     */
    private int[] repeatDays = {};

    /**
     * 开关录制使能[true/false]
     */
    private String enableStatus = null;

    /**
     * 格式：00:00:00-01:00:00 ==> 00:00:00是开始时间，01:00:00是结束时间
     * 24小时制
     */
    private String timeRange = null;

    /**
     * ret=true表示成功解析，否则失败
     */
    public boolean parse(String data) {
        // Fields are assigned in order. A failure part-way, such as a missing repeat array,
        // returns false but leaves enableStatus and timeRange already replaced.
        boolean ret = false;
        try {
            IPCDeviceStatus ipcDeviceStatus = JSON.parseObject(data, IPCDeviceStatus.class);
            Map<String, Object> value = ipcDeviceStatus.getRecord_Time().getValue();
            enableStatus = (String) value.get("enable");
            timeRange = (String) value.get("time");
            JSONArray repeat = (JSONArray) value.get("repeat");
            int count = repeat.size();
            // An empty repeat array leaves repeatDays as it was before this call.
            if (count > 0) {
                repeatDays = new int[count];
                for (int i = 0; i < count; ++i) {
                    repeatDays[i] = repeat.getIntValue(i);
                }
            }
            ret = true;
        } catch (Exception e) {
            // ignore rubbish data
        }
        return ret;
    }

    /**
     * @return true表示录制时段开启
     */
    public boolean getEnable() {
        boolean enable = false;
        // Only the exact string "true" enables; null or any other text gives false.
        if (enableStatus != null && "true".equals(enableStatus)) {
            enable = true;
        }
        return enable;
    }

    /**
     * @return -1表示解析失败，否则返回从00:00:00到开始时间的秒数
     */
    public int getStartTime() {
        int timeSpan = -1;
        try {
            if (timeRange != null) {
                // Only hours and minutes are used: "08:30:15-18:00:00" gives 8*3600 + 30*60 =
                // 30600. The seconds part must exist but is ignored. A range without exactly two
                // '-' parts or three ':' parts, or with non-numeric parts, gives -1.
                String[] hourMinuteSeconds = timeRange.split("-");
                if (hourMinuteSeconds.length == 2) {
                    String[] res = hourMinuteSeconds[0].split(":");
                    if (res.length == 3) {
                        int hour = Integer.valueOf(res[0]);
                        int minute = Integer.valueOf(res[1]);
                        timeSpan = hour * 3600 + minute * 60;
                    }
                }
            }
        } catch (Exception e) {

        }
        return timeSpan;
    }

    /**
     * @return -1表示解析失败，否则返回从00:00:00到结束时间的秒数
     */
    public int getStopTime() {
        int timeSpan = -1;
        try {
            if (timeRange != null) {
                String[] hourMinuteSeconds = timeRange.split("-");
                if (hourMinuteSeconds.length == 2) {
                    // Same steps as getStartTime but on the part after '-', so "08:30:00-18:00:00"
                    // gives 64800.
                    String[] res = hourMinuteSeconds[1].split(":");
                    if (res.length == 3) {
                        int hour = Integer.valueOf(res[0]);
                        int minute = Integer.valueOf(res[1]);
                        timeSpan = hour * 3600 + minute * 60;
                    }
                }
            }

        } catch (Exception e) {

        }
        return timeSpan;
    }

    /**
     * @return 返回二进制表达星期的整型数字
     */
    public int getRepeat() {
        int repeat = 0;
        for (int i = 0; i < repeatDays.length; i++) {
            // Day d sets bit d-1, so days {1, 3} give 0b101 = 5. Days of zero or below are
            // skipped, and duplicates set the same bit.
            int pos = repeatDays[i] - 1;
            if (pos >= 0) {
                repeat |= 1 << pos;
            }
        }
        return repeat;
    }

    /**
     * @param start 开始时间
     * @param stop 结束时间
     */
    public static String formatTime(int start, int stop) {
        // Both values must be non-negative, else the empty string is returned. formatTime(30600,
        // 64800) gives "08:30:00-18:00:00", always with ":00" seconds.
        String time = "";
        if (start >= 0 && stop >= 0) {
            int startHour = start / 3600;
            int startMinute = (start % 3600) / 60;
            int stopHour = stop / 3600;
            int stopMinute = (stop % 3600) / 60;
            time += startHour < 10 ? "0" + startHour : startHour + "";
            time += ":";
            time += startMinute < 10 ? "0" + startMinute : startMinute + "";
            time += ":00";
            time += "-";
            time += stopHour < 10 ? "0" + stopHour : stopHour + "";
            time += ":";
            time += stopMinute < 10 ? "0" + stopMinute : stopMinute + "";
            time += ":00";
        }
        return time;
    }

    /**
     * @param start 开始时间
     * @param stop 结束时间
     */
    public static String formatTimeMinutes(int start, int stop) {
        // Same arithmetic as formatTime but for display, with labelled start and end and no
        // seconds. For example, 30600 and 64800 show start 08:30 and end 18:00.
        String time = "";
        if (start >= 0 && stop >= 0) {
            int startHour = start / 3600;
            int startMinute = (start % 3600) / 60;
            int stopHour = stop / 3600;
            int stopMinute = (stop % 3600) / 60;
            time += "开始时间:";
            time += startHour < 10 ? "0" + startHour : startHour + "";
            time += ":";
            time += startMinute < 10 ? "0" + startMinute : startMinute + "";
            time += " 结束时间:";
            time += stopHour < 10 ? "0" + stopHour : stopHour + "";
            time += ":";
            time += stopMinute < 10 ? "0" + stopMinute : stopMinute + "";
        }
        return time;
    }

    /**
     * @param enable true表示开启，否则关闭
     */
    public static String formatEnable(boolean enable) {
        return enable ? "true" : "false";
    }

    /**
     * @param repeat 二进制表达星期的数字
     */
    public static int[] formatRepeat(int repeat) {
        // Only bits 0 to 6 are read. The first pass sizes the array and the second fills it in
        // ascending order, so 5 gives {1, 3} and 0 gives an empty array.
        int[] days = {};
        int count = 0;
        for (int i = 0; i < 7; ++i) {
            if ((1 << i & repeat) > 0) {
                count++;
            }
        }
        if (count > 0) {
            days = new int[count];
        }
        for (int i = 0, pos = 0; i < 7; ++i) {
            if ((1 << i & repeat) > 0) {
                days[pos++] = i + 1;
            }
        }
        return days;
    }

    public static String formatDays(int repeat) {
        String days = "";
        if (0 == repeat) {
            days = "";
        } else {
            int count = 0;
            for (int i = 0; i < 7; ++i) {
                if ((1 << i & repeat) > 0) {
                    count++;
                }
            }
            // 127 (all seven bits) is shown as every day, 31 (bits 0 to 4) as workdays and 96
            // (bits 5 and 6) as weekend. Any other mask lists each day followed by a space, so 5
            // gives Monday and Wednesday.
            if (7 == count) {
                days = "每天";
            } else if (5 == count && (0 == (repeat & (1 << 5))) && (0 == (repeat & (1 << 6)))) {
                days = "工作日";
            } else if (2 == count && (0 != (repeat & (1 << 5))) && (0 != (repeat & (1 << 6)))) {
                days = "周末";
            } else {
                StringBuilder sb = new StringBuilder();
                if (0 != (repeat & (1))) {
                    sb.append("周一 ");
                }
                if (0 != (repeat & (1 << 1))) {
                    sb.append("周二 ");
                }
                if (0 != (repeat & (1 << 2))) {
                    sb.append("周三 ");
                }
                if (0 != (repeat & (1 << 3))) {
                    sb.append("周四 ");
                }
                if (0 != (repeat & (1 << 4))) {
                    sb.append("周五 ");
                }
                if (0 != (repeat & (1 << 5))) {
                    sb.append("周六 ");
                }
                if (0 != (repeat & (1 << 6))) {
                    sb.append("周日 ");
                }

                days = sb.toString();
            }
        }
        return days;
    }


    public static String formatSettingTimes(int startTime, int endTime, int repeat) {
        String days = formatDays(repeat);
        String times = formatTimeMinutes(startTime, endTime);
        String str;
        // An empty day text, as from a zero mask, yields the "time range not set" message even
        // when the times are valid.
        if (!TextUtils.isEmpty(days)) {
            str = times + " " + days;
        } else {
            str = "时段未设置";
        }
        return str;
    }
}
