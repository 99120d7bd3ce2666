/*
 * Holds two time and unit pairs. dump joins all four strings, while simpleDump joins only the
 * first pair. For example, "1", "h", "30", "m" gives "1h30m" from dump and "1h" from simpleDump.
 */
package com.aliyun.alink.page.router.common.data;

public class AdjustTimeData {
    public String time1 = "";
    public String unit1 = "";
    public String time2 = "";
    public String unit2 = "";

    public String dump() {
        return time1 + unit1 + time2 + unit2;
    }

    public String simpleDump(){
        return time1 + unit1;
    }
}
