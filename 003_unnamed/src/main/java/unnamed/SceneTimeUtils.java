/*
 * Static helpers for scene timing and scene bookkeeping. Week days are kept as integer lists:
 * getQuartzStringFromTimeData turns app day indices into a Quartz-style cron string, and
 * parseQuartzString undoes its day shift so the two round-trip. The two week-index string helpers
 * do the comma joining and splitting with an offset, and week names come from a lazily filled
 * cache shared by all callers. Recommended scene ids are stored per logged-in user in shared
 * preferences as one comma-joined string, and usage events are sent to the statistics library.
 */
package unnamed;

import com.aliyun.alink.R;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.scene.business.data.SceneSupportDevice;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentData;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentTimeDetail;
import com.taobao.statistic.TBS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class SceneTimeUtils {
    public static volatile boolean initialized = false;
    /**
     * Filled from the week_names string array on first use, and filled again if it has been set to
     * null or emptied.
     */
    public static List<String> weekNameCache = new ArrayList();
    public static int unsetIndex = -1;

    private static List<String> getWeekNames() {
        if (weekNameCache == null) {
            weekNameCache = new ArrayList();
        }
        if (weekNameCache.size() == 0) {
            List<String> left = Arrays.asList(AlinkApplication.getInstance().getResources().getStringArray(R.array.week_names));
            weekNameCache.addAll(left);
        }
        return weekNameCache;
    }

    /**
     * Joins each value plus offset with commas and no trailing comma, so [0, 2] with offset 1
     * gives "1,3"; a null or empty list gives "".
     */
    public static String getWeekIndexStringFromList(List<Integer> weekList, int offset) {
        String result;
        if (weekList == null || weekList.size() == 0) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < weekList.size(); i++) {
                if (i == weekList.size() - 1) {
                    sb.append("" + (weekList.get(i).intValue() + offset));
                } else {
                    sb.append((weekList.get(i).intValue() + offset) + ",");
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Reverse of getWeekIndexStringFromList: "1,3" with offset -1 gives [0, 2]. Null or empty
     * input gives null rather than an empty list, and a non-numeric part throws
     * NumberFormatException.
     */
    public static List<Integer> getWeekListFromListString(String weekIndexString, int offset) {
        List<Integer> weekList;
        if (TextUtils.isEmpty(weekIndexString)) {
            weekList = null;
        } else {
            String[] weekString = weekIndexString.split(",");
            weekList = new ArrayList();
            for (int i = 0; i < weekString.length; i++) {
                weekList.add(Integer.valueOf(Integer.parseInt(weekString[i]) + offset));
            }
        }
        return weekList;
    }

    /**
     * Each value is used as an index into the week names and the names are joined by single
     * spaces, so [0, 2] gives the first and third names. A null or empty list gives "".
     */
    public static String getWeekStringFromList(List<Integer> weekList) {
        String result;
        if (weekList == null || weekList.size() == 0) {
            result = "";
        } else {
            List<String> weekNames = getWeekNames();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < weekList.size(); i++) {
                // Positions beyond the number of week names are skipped.
                if (i <= weekNames.size() - 1) {
                    if (i == weekList.size() - 1) {
                        sb.append(weekNames.get(weekList.get(i).intValue()));
                    } else {
                        sb.append(weekNames.get(weekList.get(i).intValue()) + " ");
                    }
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Quick-start scenes give "run", timer scenes give "on" or "off" according to the flag, and
     * any other type gives "".
     */
    public static String getActionFromSceneData(SceneViewData sceneViewData, boolean on) {
        if (sceneViewData.getType() == IViewData.Type.Scene_QuickStart) {
            return "run";
        }
        if (sceneViewData.getType() == IViewData.Type.Scene_Timer) {
            return on ? "on" : "off";
        } else {
            return "";
        }
    }

    /**
     * Null or empty gives "", two or more entries give one fixed label, and exactly one entry
     * gives its week names, a space, then its formatted hour, a colon and its formatted minute.
     */
    public static String getSelectConditionDescriptionFromTimeList(List<TimingAppointmentData> timeList) {
        String result;
        if (timeList == null || timeList.size() == 0) {
            result = "";
        } else if (timeList.size() > 1) {
            result = "定时预约";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(getWeekStringFromList(timeList.get(0).timeDetail.getWeekList()));
            sb.append(" ").append(timeList.get(0).timeDetail.getStringFormatHour()).append(":").append(timeList.get(0).timeDetail.getStringFormatMinute());
            result = sb.toString();
        }
        return result;
    }

    /**
     * Builds a seven-field Quartz-style cron string with the fields seconds, minutes, hours, day
     * of month, month, day of week and year. Null data or a null time detail gives "".
     */
    public static String getQuartzStringFromTimeData(TimingAppointmentData timeData) {
        if (timeData == null || timeData.timeDetail == null) {
            return "";
        }
        Calendar calendar;
        // The days are copied into a new list so the shift below leaves the caller's week list
        // unchanged.
        List<Integer> weekList = new ArrayList();
        for (int index = 0; index < timeData.timeDetail.getWeekList().size(); index++) {
            weekList.add(Integer.valueOf(timeData.timeDetail.getWeekList().get(index).intValue()));
        }
        // Each day other than 7 becomes (v+1)%7, and the join below adds 1, which gives Quartz day
        // numbers where 1 is Sunday: app day 0 becomes 2 and app day 6 becomes 1. For example, [0,
        // 6] becomes [1, 0], sorts to [0, 1] and joins as "1,2". The value 7 is left alone and
        // joins as "8".
        for (int i = 0; i < weekList.size(); i++) {
            if (weekList.get(i).intValue() != 7) {
                weekList.set(i, (weekList.get(i).intValue() + 1) % 7);
            }
        }
        Collections.sort(weekList);
        String str = getWeekIndexStringFromList(weekList, 1);
        if (TextUtils.isEmpty(str)) {
            // With no days selected, the day-of-week field becomes "?".
            str = "?";
        }
        // "8" marks a one-time appointment: schedule it on a concrete date
        if (str.equals("8")) {
            // The string equals "8" only when the week list holds the single value 7.
            calendar = Calendar.getInstance();
            int minuteNow = calendar.get(Calendar.MINUTE);
            int hourNow = calendar.get(Calendar.HOUR_OF_DAY);
            if (isTimePassed(hourNow, minuteNow, timeData.timeDetail.getIntFormatHour(), timeData.timeDetail.getIntFormatMinute())) {
                // If the time already passed today, the one-time run moves to tomorrow.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Calendar.MONTH is zero-based, hence the +1. For example, 9:30 asked for at 10:00 on
            // a month's last day moves to day 1 of the next month, because add rolls the month
            // over.
            return String.format(Locale.US, "0 %d %d %s %s ? %s", new Object[]{Integer.valueOf(timeData.timeDetail.getIntFormatMinute()), Integer.valueOf(timeData.timeDetail.getIntFormatHour()), Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), Integer.valueOf(calendar.get(Calendar.MONTH) + 1), Integer.valueOf(calendar.get(Calendar.YEAR))});
        }
        // Recurring form: minute 5, hour 8 and days "2,3" give "0 5 8 ? * 2,3 *".
        return String.format(Locale.US, "0 %d %d ? * %s *", new Object[]{Integer.valueOf(timeData.timeDetail.getIntFormatMinute()), Integer.valueOf(timeData.timeDetail.getIntFormatHour()), str});
    }

    /**
     * True only when now is strictly after the target minute. 10:30 against 10:30 is false and
     * 10:31 is true, and any later hour is true whatever the minutes.
     */
    private static boolean isTimePassed(int hourNow, int minuteNow, int hour, int minute) {
        if (hourNow < hour) {
            return false;
        }
        if (hourNow == hour && minuteNow <= minute) {
            return false;
        }
        return true;
    }

    /**
     * Reverse of getQuartzStringFromTimeData. The input is split on single spaces and needs at
     * least six fields: the minute comes from field 1, the hour from field 2 and the days from
     * field 5. Null or empty input gives null.
     */
    public static TimingAppointmentTimeDetail parseQuartzString(String timeString) {
        if (TextUtils.isEmpty(timeString)) {
            return null;
        }
        String[] times = timeString.split(" ");
        String hour = times[2];
        String minute = times[1];
        String weekString = times[5];
        // A "?" day field, as written by the one-time form, is read as "8", which becomes 7 after
        // the -1 offset.
        if ("?".equals(weekString)) {
            weekString = "8";
        }
        List<Integer> weeks = getWeekListFromListString(weekString, -1);
        if (weeks != null && weeks.size() > 0) {
            for (int m = 0; m < weeks.size(); m++) {
                // This undoes the save shift. Quartz 2 goes to 1 and then 0, Quartz 1 goes to 0
                // and then -1, which wraps to 6, and 7 stays. So "1,2" yields [6, 0], which sorts
                // to [0, 6], the list it was saved from.
                if (weeks.get(m).intValue() != 7) {
                    int currentWeek = weeks.get(m).intValue() - 1;
                    if (currentWeek < 0) {
                        currentWeek = 6;
                    }
                    weeks.set(m, Integer.valueOf(currentWeek));
                }
            }
        }
        Collections.sort(weeks);
        return new TimingAppointmentTimeDetail(hour, minute, weeks);
    }

    /**
     * A null or empty list saves nothing and leaves any earlier value. Otherwise [3, 7] is built
     * as "3,7,", the trailing comma is cut, and "3,7" is saved under the current user id.
     */
    public static void saveRecommendSceneID(List<Integer> recommendSceneID) {
        if (recommendSceneID != null && recommendSceneID.size() != 0) {
            String idString = "";
            for (Integer id : recommendSceneID) {
                idString = idString + id + ",";
            }
            if (!TextUtils.isEmpty(idString)) {
                idString = idString.substring(0, idString.length() - 1);
            }
            saveRecommendSceneID(LoginBusiness.getUserId(), idString);
        }
    }

    /**
     * Returns null when logged out or when nothing is stored; otherwise it returns the saved ids
     * as strings split on commas.
     */
    public static String[] getRecommendSceneID() {
        if (LoginBusiness.isLogin()) {
            String idString = getRecommendSceneID(LoginBusiness.getUserId());
            if (!TextUtils.isEmpty(idString)) {
                return idString.split(",");
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first device whose uuid equals the given one. It returns null
     * for an empty uuid, a null or empty list, or no match.
     */
    public static SceneSupportDevice getDeviceNodeByUuid(List<SceneSupportDevice> sceneSupportDeviceList, String uuid) {
        if (TextUtils.isEmpty(uuid) || sceneSupportDeviceList == null || sceneSupportDeviceList.size() == 0) {
            return null;
        }
        for (int n = 0; n < sceneSupportDeviceList.size(); n++) {
            if (uuid.equals(sceneSupportDeviceList.get(n).uuid)) {
                return sceneSupportDeviceList.get(n);
            }
        }
        return null;
    }

    public static <T> boolean isEmptyList(List<T> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Takes the sign and digits 1..2 of the "Z" offset, e.g. "+0800" gives "8". Minutes are
     * dropped, so "-0530" gives "-5"; on error it returns "".
     */
    public static String getGMTTimeZone() {
        String str = "";
        try {
            TimeZone tz = TimeZone.getTimeZone("GMT");
            Date time = Calendar.getInstance(tz, Locale.getDefault()).getTime();
            // SimpleDateFormat formats in the default time zone, so the offset is the device's
            // own; the GMT calendar only supplies the current instant.
            SimpleDateFormat format = new SimpleDateFormat("Z");
            str = "" + Integer.parseInt(format.format(time).substring(0, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Every statistics event from here goes out under the single name "scene_view".
     */
    public static void submitTBSData(Properties properties) {
        TBS.Ext.commitEvent("scene_view", properties);
    }

    /**
     * Only non-empty values are added, and if all three are empty no event is sent.
     */
    public static void submitTBSData(String page, String source, String id) {
        Properties properties = new Properties();
        if (!TextUtils.isEmpty(page)) {
            properties.put("page", page);
        }
        if (!TextUtils.isEmpty(source)) {
            properties.put("source", source);
        }
        if (!TextUtils.isEmpty(id)) {
            properties.put("id", id);
        }
        if (properties.size() > 0) {
            submitTBSData(properties);
        }
    }

    /**
     * Returns "" when nothing is stored for the account, which the no-argument overload treats as
     * having no ids.
     */
    public static String getRecommendSceneID(String account) {
        // Key is the prefix plus the account, so each user has separate ids.
        return AlinkApplication.getInstance().getSharedPreferences("APP_DATA_FILE", Context.MODE_PRIVATE).getString("KEY_RECOMMENDSCENE" + account, "");
    }

    /**
     * commit() writes synchronously on the calling thread, and its success result is ignored.
     */
    public static void saveRecommendSceneID(String account, String data) {
        AlinkApplication.getInstance().getSharedPreferences("APP_DATA_FILE", Context.MODE_PRIVATE).edit().putString("KEY_RECOMMENDSCENE" + account, data).commit();
    }
}
