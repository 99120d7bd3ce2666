/*
 * Serializable weight goal for one auid, with target loss, daily kcal plan and goal type.
 */
package com.aliyun.alink.page.health.models;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WeightGoalItem implements Serializable {

    private static final long serialVersionUID = -825333747339301569L;

    /**
     * The JSON key goalId fills and writes id.
     */
    @JSONField(name = "goalId")
    public int id;
    public String auid;

    public double goal;    // 目标减重，单位千克  
    public double dailyKcal; //计划每日消耗 kcal
    public int goalType; // 1增重计划 2塑形计划  
    public float lossWeight; //xxx公斤  
    public float targetWeight;//目标xx公斤  
}
