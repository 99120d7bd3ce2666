/*
 * Walk record read by fastjson; the JSON key bizTime fills time, and the other fields match by
 * name.
 */
package com.aliyun.alink.page.health.models;

import com.alibaba.fastjson.annotation.JSONField;

public class WalkRecordData {
    @JSONField(name = "bizTime")
    public String time;
    public String calorie;
    public String steps;
    public String distance;
}
