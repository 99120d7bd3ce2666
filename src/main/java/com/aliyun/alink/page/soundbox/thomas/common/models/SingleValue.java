package com.aliyun.alink.page.soundbox.thomas.common.models;

/**
 * A simple device property: its value as text and when it was set.
 */
public class SingleValue {
    public String value;
    public long when;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }
}
