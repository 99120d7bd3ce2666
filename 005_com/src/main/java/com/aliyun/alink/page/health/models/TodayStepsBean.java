/*
 * Serializable step, run, distance and calorie totals for one bizDay, with no explicit
 * serialVersionUID.
 */
package com.aliyun.alink.page.health.models;

import java.io.Serializable;

public class TodayStepsBean implements Serializable {
    public String bizDay;
    public float steps;
    public float runSteps;
    public float distance;// 走路的距离，不包括跑
    public float calorie; // 全天热值，包括走路和跑的热量 ,
    public float runCalorie;// 跑的热值加和 .
}
