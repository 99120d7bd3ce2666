/*
 * Serializable holder for a health goal's id, type and target, with daily calorie burn and weight
 * estimates.
 */
package com.aliyun.alink.page.health.models;

import java.io.Serializable;

public class HealthGoalBean implements Serializable {
    public String auid;
    public int goalId;
    public String goalType;
    public double goal;// 任务目标
    public double dailyKcal;    //每日消耗卡路里
    public float lossWeight;    //估计减重
    public float targetWeight;    //目标体重
}
