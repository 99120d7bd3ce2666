/*
 * Holds a camera's recording schedule parsed from a device-status JSON string and converts it
 * between stored and displayed forms. parse fills an enable flag, a "HH:MM:SS-HH:MM:SS" range and
 * a list of day numbers, and the getters turn these into a boolean, seconds since midnight and a
 * seven-bit day mask. The static helpers go the other way, from seconds and mask back to a range
 * string and a day array, and build the labels shown to the user.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;

import java.util.Map;

public class RecordTimeSchedule {
    /**
     * Day numbers 1 to 7 from the "repeat" array; stays empty until parse fills it.
     */
    private int[] repeatDays = new int[0];
    private String enableFlag = null;

    private String timeRange = null;

    public boolean parse(String ipcDeviceStatus) {
        try {
            // Bad JSON, a missing Record_Time, a value of the wrong type or a missing "repeat"
            // array all land in the catch and return false; fields assigned before the failure
            // keep their new values.
            IPCDeviceStatus ipcDeviceStatus1 = JSON.parseObject(ipcDeviceStatus, IPCDeviceStatus.class);
            Map<String, Object> recordTime = ipcDeviceStatus1.getRecord_Time().getValue();
            this.enableFlag = (String) recordTime.get("enable");
            this.timeRange = (String) recordTime.get("time");
            JSONArray jsonArray = (JSONArray) recordTime.get("repeat");
            int repeatLength = jsonArray.size();
            // An empty array leaves the previous repeatDays in place rather than clearing it.
            if (repeatLength > 0) {
                this.repeatDays = new int[repeatLength];
                for (int i = 0; i < repeatLength; i++) {
                    this.repeatDays[i] = jsonArray.getIntValue(i);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean getEnable() {
        if (this.enableFlag == null) {
            return false;
        }
        // Only the exact string "true" counts as enabled.
        return "true".equals(this.enableFlag);
    }

    public int getStartTime() {
        if (this.timeRange == null) {
            return -1;
        }
        try {
            // Expects "HH:MM:SS-HH:MM:SS" and ignores the seconds: "08:30:00-18:00:00" gives
            // 8*3600 + 30*60 = 30600. Any other shape or a non-numeric part gives -1.
            String[] arr1 = this.timeRange.split("-");
            if (arr1.length == 2) {
                String[] startTimeArr = arr1[0].split(":");
                if (startTimeArr.length == 3) {
                    int hour = Integer.valueOf(startTimeArr[0]).intValue();
                    int min = Integer.valueOf(startTimeArr[1]).intValue();
                    return (hour * 3600) + (min * 60);
                }
                return -1;
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    public int getStopTime() {
        if (this.timeRange == null) {
            return -1;
        }
        try {
            String[] arr1 = this.timeRange.split("-");
            if (arr1.length == 2) {
                // Same parsing on the part after the dash; "08:30:00-18:00:00" gives 18*3600 =
                // 64800.
                String[] endTimeArr = arr1[1].split(":");
                if (endTimeArr.length == 3) {
                    int hour = Integer.valueOf(endTimeArr[0]).intValue();
                    int min = Integer.valueOf(endTimeArr[1]).intValue();
                    return (hour * 3600) + (min * 60);
                }
                return -1;
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    public int getRepeat() {
        int repeatInt = 0;
        for (int i = 0; i < this.repeatDays.length; i++) {
            // Day n sets bit n-1, so days [1, 3] give 1 | 4 = 5; day numbers below 1 are skipped.
            int repeatInt1 = this.repeatDays[i] - 1;
            if (repeatInt1 >= 0) {
                repeatInt |= 1 << repeatInt1;
            }
        }
        return repeatInt;
    }

    public static String formatTime(int startTime, int stopTime) {
        if (startTime < 0 || stopTime < 0) {
            return "";
        }
        // Inverse of getStartTime and getStopTime with seconds written as :00, so
        // formatTime(30600, 64800) returns "08:30:00-18:00:00"; leftover seconds inside a minute
        // are dropped and a negative input gives "".
        int startHour = startTime / 3600;
        int startMinute = (startTime % 3600) / 60;
        int stopHour = stopTime / 3600;
        int stopMinute = (stopTime % 3600) / 60;
        return (startHour < 10 ? "0" + startHour : startHour + "") + ":" + (startMinute < 10 ? "0" + startMinute : startMinute + "") + ":00-" + (stopHour < 10 ? "0" + stopHour : stopHour + "") + ":" + (stopMinute < 10 ? "0" + stopMinute : stopMinute + "") + ":00";
    }

    public static String formatTimeMinutes(int startTime, int stopTime) {
        if (startTime < 0 || stopTime < 0) {
            return "";
        }
        int startHour = startTime / 3600;
        int startMinute = (startTime % 3600) / 60;
        int stopHour = stopTime / 3600;
        int stopMinute = (stopTime % 3600) / 60;
        // Start and end labels with HH:MM values; 30600 and 64800 give start 08:30 and end 18:00.
        return "开始时间:" + (startHour < 10 ? "0" + startHour : startHour + "") + ":" + (startMinute < 10 ? "0" + startMinute : startMinute + "") + " " + "结束时间:" + (stopHour < 10 ? "0" + stopHour : stopHour + "") + ":" + (stopMinute < 10 ? "0" + stopMinute : stopMinute + "");
    }

    public static String formatEnable(boolean enable) {
        return enable ? "true" : "false";
    }

    public static int[] formatRepeat(int repeatInt) {
        int[] repeatArr = new int[0];
        int repeatlength = 0;
        // The first pass counts set bits 0 to 6 to size the array and the second fills it, so mask
        // 5 gives [1, 3]; higher bits are ignored and a mask with none of these bits gives an
        // empty array.
        for (int i = 0; i < 7; i++) {
            int b = repeatInt & (1 << i);
            if (b > 0) {
                repeatlength++;
            }
        }
        if (repeatlength > 0) {
            repeatArr = new int[repeatlength];
        }
        int index = 0;
        for (int i2 = 0; i2 < 7; i2++) {
            if ((repeatInt & (1 << i2)) > 0) {
                repeatArr[index] = i2 + 1;
                index++;
            }
        }
        return repeatArr;
    }

    public static String formatDays(int repeatInt) {
        // A zero mask yields "", which formatSettingTimes treats as no schedule.
        if (repeatInt == 0) {
            return "";
        }
        int repeatlength = 0;
        for (int i = 0; i < 7; i++) {
            int b = repeatInt & (1 << i);
            if (b > 0) {
                repeatlength++;
            }
        }
        // Bit 0 is Monday through bit 6 Sunday. Seven bits give the every-day label, five bits
        // with neither Saturday (32) nor Sunday (64) give the workday label, and exactly Saturday
        // and Sunday give the weekend label.
        if (repeatlength == 7) {
            return "每天";
        }
        if (repeatlength == 5) {
            if ((repeatInt & 32) == 0 && (repeatInt & 64) == 0) {
                return "工作日";
            }
        } else if (repeatlength == 2 && (repeatInt & 32) != 0 && (repeatInt & 64) != 0) {
            return "周末";
        }
        // Otherwise day names are listed Monday to Sunday, each followed by a space, so the result
        // ends in a space; mask 5 gives Monday and Wednesday.
        StringBuilder sb = new StringBuilder();
        if ((repeatInt & 1) != 0) {
            sb.append("周一 ");
        }
        if ((repeatInt & 2) != 0) {
            sb.append("周二 ");
        }
        if ((repeatInt & 4) != 0) {
            sb.append("周三 ");
        }
        if ((repeatInt & 8) != 0) {
            sb.append("周四 ");
        }
        if ((repeatInt & 16) != 0) {
            sb.append("周五 ");
        }
        if ((repeatInt & 32) != 0) {
            sb.append("周六 ");
        }
        if ((repeatInt & 64) != 0) {
            sb.append("周日 ");
        }
        return sb.toString();
    }

    public static String formatSettingTimes(int startTime, int stopTime, int repeatInt) {
        String repeat = formatDays(repeatInt);
        String times = formatTimeMinutes(startTime, stopTime);
        // With no repeat days the not-set label is returned whatever the times are; with days set
        // but a negative time, the result is just a space followed by the day list.
        return !TextUtils.isEmpty(repeat) ? times + " " + repeat : "时段未设置";
    }
}
