/*
 * Serializable totals of distance, calories, time used and steps, all held as doubles.
 */
package com.aliyun.alink.page.health.models;

import java.io.Serializable;

public class HistoryTotalDataBean implements Serializable {
    public double distance;// 距离
    public double calorie;// 卡路里
    public double useTime;// 时长
    public double steps;// 步数
}
