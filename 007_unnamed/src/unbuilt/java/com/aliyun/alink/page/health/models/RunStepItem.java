/*
 * Stores one run record's end time, calories and distance, with helpers that convert them to a
 * Date, kilocalories and kilometres.
 */
package com.aliyun.alink.page.health.models;

import com.aliyun.alink.utils.ALog;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @description 专门用于记录跑步步数信息的类
 */

public class RunStepItem implements Serializable {
    private static final long serialVersionUID = 9125670755800436668L;
    private final String TAG = "RunStepItem";

    private Date date;
    private int kiloCalorie;
    private double kiloDistance;

    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 热量
     */
    public double calorie;
    /**
     * 距离
     */
    public double distance;

    /**
     * Example: a distance of 1500 returns 1.5.
     */
    public double getKiloDistance() {
        return distance / 1000.0;
    }

    /**
     * endTime must match yyyy-MM-dd HH:mm:ss; a mismatch or a null endTime is logged and yields
     * null. Each successful call also stores its result in date.
     */
    public Date getDate() {
        Date result = null;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            date = simpleDateFormat.parse(endTime);
            result = date;
        } catch (ParseException | NullPointerException e) {
            ALog.d(TAG, " date format error");
        }
        return result;
    }

    public int getKiloCalorie() {
        // Rounds half up by adding 0.5 before truncating: a calorie value of 2600 gives 3, and
        // 2400 gives 2.
        return (int) (calorie / 1000.0 + 0.5);
    }

}
