/*
 * Holds two time-and-unit string pairs that default to empty strings; dump joins both pairs with
 * no separators, and simpleDump returns only the first pair.
 */
package com.aliyun.alink.page.router.common.data;

public class AdjustTimeData {
    public String time1 = "";
    public String unit1 = "";
    public String time2 = "";
    public String unit2 = "";

    public String dump() {
        return this.time1 + this.unit1 + this.time2 + this.unit2;
    }

    public String simpleDump() {
        return this.time1 + this.unit1;
    }
}
