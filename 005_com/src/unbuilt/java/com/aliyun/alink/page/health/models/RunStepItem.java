/*
 * Serializable run record whose raw metre distance, calorie and endTime text are turned into
 * display values on demand: kilometres, a rounded thousandth of calorie, and a parsed Date.
 */
package com.aliyun.alink.page.health.models;

import com.aliyun.alink.utils.ALog;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RunStepItem implements Serializable {

    private final String TAG = "RunStepItem";
    private static final long serialVersionUID = 9125670755800436668L;

    public double distance;           //走路距离. 单位米
    public double calorie;
    public String endTime;

    private Date date;
    private double kiloDistance;      //走路距离, 单位公里
    private int kiloCalorie;          //走路热量, 单位千卡
    public String dataSource;


    public double getKiloDistance() {
        // Computed from distance on each call, so 2350 m gives 2.35.
        return distance / 1000;
    }

    public Date getDate() {
        Date result = null;
        // A new formatter is built per call because SimpleDateFormat is not thread-safe; endTime
        // must match this pattern exactly.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            date = dateFormat.parse(endTime);
            result = date;
        } catch (ParseException | NullPointerException e) {
            ALog.d(TAG, " date format error");
        }
        return result;
    }

    public int getKiloCalorie() {
        // Adding 0.5 before the int cast rounds halves up: 2500 gives 3, 2499 gives 2.
        return (int) (calorie / 1000 + 0.5);
    }
}
