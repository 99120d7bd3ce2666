/*
 * Serializable pair of a step count and its bizDay string.
 */
package com.aliyun.alink.page.health.models;

import java.io.Serializable;

public class WeekStepBean implements Serializable {
    public float steps;
    public String bizDay;
}
