/*
 * Serializable record of one auid's walking totals for a bizDay, keyed by id, with steps, distance
 * and calorie held as doubles.
 */
package com.aliyun.alink.page.health.models;

import java.io.Serializable;

public class WalkDailyItem implements Serializable {
    private final String TAG = "WalkDailyItem";

    private static final long serialVersionUID = -1848251612571847615L;
    public String id;
    public String auid;
    public String bizDay;
    public double steps;              //一天携带设备一共走的步数
    public double distance;           //一天携带设备一共走路的距离. 单位米
    public double calorie;            //一天携带设备一共消耗到的卡路里
}
