/*
 * Holds one exercise record whose public fields are filled elsewhere, and derives display values
 * from them: distance in kilometres, calories in whole kilocalories, and the end time parsed into
 * a Date.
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
 * 运动数据实体类
 */
public class RunStepItem implements Serializable {
    private static final long serialVersionUID = 9125670755800436668L;

    private final String TAG = "RunStepItem";

    // 卡路里
    public double calorie;

    public String dataSource;

    // 结束时间
    // yyyy-MM-dd HH:mm:ss
    public String endTime;

    // 距离，单位m，需要转成公里
    public double distance;

    private Date date;
    private int kiloCalorie;
    private double kiloDistance;

    public double getKiloDistance() {
        return distance / 1000;
    }

    /**
     * Parses endTime again on every call and stores the result in date; a null endTime, or text
     * not in the yyyy-MM-dd HH:mm:ss pattern, is logged and yields null.
     */
    public Date getDate() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            date = format.parse(endTime);
        } catch (ParseException | NullPointerException e) {
            ALog.d(TAG, " date format error");
            return null;
        }
        return date;
    }

    /**
     * Adding 0.5 before the int cast rounds half up for non-negative values, so 1499 gives 1 and
     * 1500 gives 2.
     */
    public int getKiloCalorie() {
        // 除以1000转换为千卡，四舍五入
        return (int) (calorie / 1000 + 0.5);
    }
}
