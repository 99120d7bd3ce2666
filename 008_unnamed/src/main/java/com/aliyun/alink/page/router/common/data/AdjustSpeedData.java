/*
 * Holds a speed value and its unit as strings, both empty by default; dump joins them with no
 * separator.
 */
package com.aliyun.alink.page.router.common.data;

public class AdjustSpeedData {
    public String speed;
    public String unit;

    public AdjustSpeedData() {
        this.speed = "";
        this.unit = "";
    }

    public String dump() {
        return this.speed + this.unit;
    }
}
