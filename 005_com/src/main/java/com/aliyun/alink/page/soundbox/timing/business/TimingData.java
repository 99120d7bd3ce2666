/*
 * Holds public fields for one timing entry, with jsonValues left as an untyped Object.
 */
package com.aliyun.alink.page.soundbox.timing.business;

public class TimingData {

    public String id;
    public String name;
    public String state;
    public String sceneGroup;
    public String templateId;
    public Object jsonValues;
    public String creator;

}
