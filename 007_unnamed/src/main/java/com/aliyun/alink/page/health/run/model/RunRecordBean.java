/*
 * Holds one run record read from a fastjson object and turns its raw numbers and timestamps into
 * display strings. The derived time, date and group name are cached in fields on first successful
 * use. Records built by parserJSON get type 2, so isGroup returns false for them, while the
 * default type 1 marks an item that isGroup reports as a group. groupKey reuses the cached group
 * name, so it only has a value after groupName() has filled it.
 */
package com.aliyun.alink.page.health.run.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.health.models.BaseItem;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import unnamed.AppUtils;

public class RunRecordBean extends BaseItem implements IRunRecordBean, Serializable  {
    public static final String   TAG          = "RunRecordBean";
    public String startTime   = "0";
    public String endTime     = "0";
    public float  steps;
    public float  avgPace;
    public float  avgSpeed;
    public float  distance;
    public float  calorie;
    public String  trackUrl;
    public int type = 1;
    private String runDate;
    public static final String FORMAT     = "yyyy-MM-dd HH:mm:ss";
    private String time = "";
    public String groupName = "";

    /**
     * Distance is divided by 1000 before the km label, and anything under 0.1 is raised to 0.1.
     * For example 50 gives 0.05, which shows as 0.1, and a zero distance also shows as 0.1.
     */
    public String getDistance() {
        float distanceKm = distance /1000;
        if (distanceKm < 0.1) {
            distanceKm = 0.1f;
        }
        return AppUtils.formatDouble(distanceKm) + "公里";
    }

    public String getTime() {
        if (TextUtils.isEmpty(time)) {
            try {
                Long Hours = 0L;
                Long Minutes = 0L;
                // Both timestamps must match FORMAT. A null or badly shaped value throws inside
                // the try, leaving time empty so the next call tries again.
                SimpleDateFormat format = new SimpleDateFormat(FORMAT);
                Long begin = format.parse(startTime).getTime();
                Long end = format.parse(endTime).getTime();
                // Example: a start of 08:00:00 and an end of 09:05:07 on the same day give 3907 s,
                // which is 1 h, 5 min and 7 s, shown as "01:05:07". Hours are not wrapped at 24.
                Long time = (end - begin) / 1000;// seconds
                Hours = time / (60 * 60);
                Minutes = (time - Hours * 60 * 60) / 60;
                Long Seconds = time % 60;
                this.time = (Hours < 10 ? "0" + Hours : Hours) + ":" + (Minutes < 10 ? "0" + Minutes : Minutes) + ":" + (Seconds < 10 ? "0" + Seconds : Seconds);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    public String getDate() {
        if (TextUtils.isEmpty(runDate) && !TextUtils.isEmpty(startTime)) {
            try {
                // Drops the seconds field. A value in FORMAT splits into three parts on ':', and
                // cutting the last part plus its colon leaves yyyy-MM-dd HH:mm. Any other shape is
                // kept whole. A null startTime skips this and returns null.
                String[] split = startTime.split(":");
                if (split.length == 3) {
                    runDate = startTime.substring(0, startTime.length() - split[2].length() - 1);
                } else {
                    runDate = startTime;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return runDate;
    }

    public String getHeat() {
        // Calorie is divided by 1000, and any positive result under 1 is raised to 1. For example
        // 350 gives 0.35 and shows as 1, while 0 stays 0.
        float heat = calorie / 1000;
        if (0 < heat && heat < 1) {
            heat = 1;
        }
        return AppUtils.formatDouble(heat, "0") + "大卡";
    }

    @Override
    public String groupName() {
        // Builds a year-month label from the first two '-' parts of startTime. For the default "0"
        // there is no second part, so the index error is caught and groupName stays empty.
        if (TextUtils.isEmpty(groupName)) {
            try {
                String[] split = startTime.split("-");
                groupName = split[0] + "年" + split[1] + "月";
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return groupName;
    }

    @Override
    public String groupKey() {
        return groupName;
    }

    @Override
    public boolean isGroup() {
        return type == 1;
    }

    /**
     * Returns null for a null object. Missing numeric keys read as 0 through getFloatValue.
     * Missing startTime or endTime become null, which getTime and groupName catch and getDate
     * skips.
     */
    public static RunRecordBean parserJSON(JSONObject object) {
        RunRecordBean run = null;
        if (object != null && !TextUtils.isEmpty(object.toJSONString())) {
            run = new RunRecordBean();
            run.steps= object.getFloatValue("steps");
            run.startTime = object.getString("startTime");
            run.endTime = object.getString("endTime");
            run.distance = object.getFloatValue("distance");
            run.calorie = object.getFloatValue("calorie");
            run.trackUrl = object.getString("trackUrl");
            run.avgPace = object.getFloatValue("avgPace");
            run.avgSpeed = object.getFloatValue("avgSpeed");
            run.type = 2;
        }
        return run;
    }
}
