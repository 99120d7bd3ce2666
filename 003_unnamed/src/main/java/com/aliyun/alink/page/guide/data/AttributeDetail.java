package com.aliyun.alink.page.guide.data;

/**
 * One piece of information the set-up guide collects for a device's home (room_area, tags,
 * longitude, latitude, room_name ...): whether it is needed, its default and the value the home has.
 */
public class AttributeDetail {
    private String name;
    private boolean necessary;
    private Object defaultValue;
    private Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNecessary() {
        return necessary;
    }

    public void setNecessary(Boolean necessary) {
        this.necessary = necessary != null && necessary;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return name + " necessary:" + necessary + " default:" + defaultValue + " value:" + value;
    }
}
