package com.aliyun.alink.page.security.models;

public class SecDeviceTrigger {
    public int modeId;
    public String name;
    public String uuid;

    public int id;
    public int status;

    public String displayName;

    @Override
    public boolean equals(Object o) {
        // A null argument or any subclass never compares equal, so equality stays symmetric
        // between this class and its subclasses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // A null uuid or name only equals a null uuid or name, so such triggers can still
        // be found again in hash-based collections.
        SecDeviceTrigger trigger = (SecDeviceTrigger) o;
        return (name != null ? name.equals(trigger.name) : trigger.name == null)
                && (uuid != null ? uuid.equals(trigger.uuid) : trigger.uuid == null);
    }

    // 只使用 equals 比较的字段，保证相等的对象哈希值一致
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        return result;
    }
}
