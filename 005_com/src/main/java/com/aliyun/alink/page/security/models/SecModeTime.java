/*
 * Start and end time of day; both hours default to -1 and both minutes to 0.
 */
package com.aliyun.alink.page.security.models;

public class SecModeTime {
    public int startHour = -1;
    public int startMin;
    public int endHour = -1;
    public int endMin;
}
