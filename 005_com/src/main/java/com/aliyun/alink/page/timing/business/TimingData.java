/*
 * Plain holder for one timing entry: its identifiers, state and name as strings, with jsonValues
 * typed as Object so it can carry a value of any shape.
 */
package com.aliyun.alink.page.timing.business;

public class TimingData {
    public String id;
    public String creator;
    public String state;
    public String name;
    public String sceneGroup;
    public String templateId;
    public Object jsonValues;
}
