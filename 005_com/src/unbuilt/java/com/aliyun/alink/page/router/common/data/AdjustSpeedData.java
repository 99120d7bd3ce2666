/*
 * Holds a speed and its unit. dump joins them, so "10" and "M" give "10M".
 */
package com.aliyun.alink.page.router.common.data;

public class AdjustSpeedData {
    public String speed = "";
    public String unit = "";

    public String dump() {
        return speed + unit;
    }
}
