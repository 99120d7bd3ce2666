/*
 * Serializable pair of a step count and its business-day string.
 */
package com.aliyun.alink.page.health.run.model;

import java.io.Serializable;

public class WeekStepBean implements Serializable {
    public float steps;
    public String  bizDay;
}
