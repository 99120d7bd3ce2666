/*
 * Serializable pair of a bizDay string and that day's step count.
 */
package com.aliyun.alink.page.health.models;

import java.io.Serializable;

public class StepItem implements Serializable {

    private static final long serialVersionUID = 556419451006448826L;

    public String bizDay;
    public float steps;
}
