/*
 * Holds one run record, either built by parserJSON from a JSON object or left with its defaults,
 * and is serializable so it can travel as an intent extra. The getters turn raw fields into
 * display text: kilometres with a 0.1 minimum, an HH:mm:ss duration from start and end, a date
 * without seconds, kcal with a 1 minimum, and a year-month group name. getTime, getDate and
 * groupName cache their first non-empty result in fields.
 */
package com.aliyun.alink.page.health.run.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.health.models.BaseItem;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import unnamed.AppUtils;

public class RunRecordBean extends BaseItem implements IRunRecordBean, Serializable {
    public static final String TAG = "RunRecordBean";
    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 运动开始时间
     */
    public String startTime = "0";
    /**
     * 运动结束时间
     */
    public String endTime = "0";
    /**
     * 跑步距离，单位：米
     */
    public float distance;

    /**
     * 跑步步数
     */
    public float steps;
    /**
     * 跑步消耗的卡路里 (1卡 = 1000卡路里)
     */
    public float calorie;
    /**
     * 跑步数据来源
     */
    public String dataSource;
    /**
     * 户外跑步轨迹
     */
    public String trackUrl;
    /**
     * 跑步的平均配速,单位:分钟/公里
     */
    public float avgPace;
    /**
     * 跑步的平均速度,单位:公里/小时,km/h
     */
    public float avgSpeed;
    /**
     * 跑步过程中的分段速度数据地址
     */
    public String periodSpeedURL;
    public static final String DATA_SOURCE_PHONE = "1";// 手机
    public static final String DATA_SOURCE_TREADMIL = "2";//跑步机

    /**
     * Defaults to 1, which makes isGroup true; parserJSON sets 2.
     */
    public int type = 1;

    @Override
    public String getDistance() {
        float distanceKM = distance / 1000;
        if (distanceKM < 0.1) distanceKM = 0.1f;
        return AppUtils.formatDouble(distanceKM) + "公里";
    }

    /**
     * Empty means not yet computed; a failed parse leaves it empty, so parsing is retried on every
     * call.
     */
    private String time = "";

    @Override
    public String getTime() {
        if (TextUtils.isEmpty(time)) {
            try {
                Long ms = 0l;
                Long st = 0l;
                Long ed = 0l;
                SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT);
                // A default "0" or a null time fails here, is caught below, and leaves the
                // duration as "".
                st = dateFormat.parse(startTime).getTime();
                ed = dateFormat.parse(endTime).getTime();
                ms = ed - st;
                // Converted to whole seconds, then split: 3725 seconds gives 1 h, 2 m, 5 s and
                // "01:02:05".
                ms = ms / 1000;
                Long h = ms / 3600;
                Long m = (ms - h * 60 * 60) / 60;
                Long s = (ms - h * 60 * 60 - m * 60);


                time = (h < 10l ? ("0" + h) : h) +
                        (":" + (m < 10l ? "0" + m : m) + ":") +
                        (s < 10l ? "0" + Math.abs(s) : s);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return time;
    }

    private String runDate;

    @Override
    public String getDate() {
        if (TextUtils.isEmpty(runDate)) {
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    // A start time with two colons loses its last ":ss" part, so "yyyy-MM-dd
                    // HH:mm:ss" becomes "yyyy-MM-dd HH:mm"; any other form is kept whole.
                    String ymdhms[] = startTime.split(":");
                    if (ymdhms.length == 3) {
                        runDate = startTime.substring(0, startTime.length() - ymdhms[2].length() - 1);
                    } else {
                        runDate = startTime;
                    }

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        return runDate;
    }

    @Override
    public String getHeat() {
        float ctl = calorie / 1000;
        // Calories are stored in small calories; values strictly between 0 and 1 kcal are raised
        // to 1, while 0 stays 0.
        if (0.0f < ctl && ctl < 1f) ctl = 1;
        return AppUtils.formatDouble(ctl, "0") + "大卡";
    }


    public String groupName = "";

    @Override
    public String groupName() {
        if (TextUtils.isEmpty(groupName)) {
            try {
                // A start time without "-", such as the default "0", has no second piece; the
                // index error is caught and the name stays "".
                String ymdhms[] = startTime.split("-");
                groupName = ymdhms[0] + "年" + ymdhms[1] + "月";
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return groupName;
    }

    @Override
    public String groupKey() {
        // Returns the field as it stands, so it is empty until groupName() has filled it.
        return groupName;
    }

    @Override
    public boolean isGroup() {
        return type == 1;
    }

    public static RunRecordBean parserJSON(JSONObject item) {
        RunRecordBean bean = null;
        // A null item or one that serializes to empty yields null; missing numeric keys read as 0.
        if (null != item && !TextUtils.isEmpty(item.toJSONString())) {
            bean = new RunRecordBean();
            bean.steps = item.getFloatValue("steps");
            bean.startTime = item.getString("startTime");
            bean.endTime = item.getString("endTime");
            bean.distance = item.getFloatValue("distance");
            bean.calorie = item.getFloatValue("calorie");
            bean.trackUrl = item.getString("trackUrl");
            bean.avgPace = item.getFloatValue("avgPace");
            bean.avgSpeed = item.getFloatValue("avgSpeed");
            bean.periodSpeedURL = item.getString("periodSpeedURL");
            bean.dataSource = item.getString("dataSource");
            bean.type = 2;
        }

        return bean;
    }

    @Override
    public boolean isOutdoor() {
        // Anything other than "2", including null, counts as outdoor.
        return !TextUtils.equals(dataSource, DATA_SOURCE_TREADMIL);
    }
}
