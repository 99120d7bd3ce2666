// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

/** One key of a group: its value, and the value it goes back to outside its [startTime, stopTime] window. */
public class ValidConfigUnit {
    public String key;
    public String value;
    public String restoreValue;
    public Long startTime;
    public Long stopTime;

    public ValidConfigUnit() {
    }

    public ValidConfigUnit(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /** The value in force at the time given: the value inside the window, else the restore value. */
    public String valueAt(long now) {
        boolean inside = (startTime == null || now >= startTime) && (stopTime == null || now < stopTime);
        return inside ? value : restoreValue;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ValidConfigUnit)) {
            return false;
        }
        ValidConfigUnit u = (ValidConfigUnit) o;
        return java.util.Objects.equals(key, u.key) && java.util.Objects.equals(value, u.value)
                && java.util.Objects.equals(restoreValue, u.restoreValue)
                && java.util.Objects.equals(startTime, u.startTime) && java.util.Objects.equals(stopTime, u.stopTime);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, value);
    }
}
