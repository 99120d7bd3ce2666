/*
 * Timestamped key-value map that can be read raw or as a RunningItem.
 */
package com.aliyun.alink.page.soundbox.home.modules;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class MultiValue {
    public long when;
    public Map<String, Object> value;
    public RunningItem item;

    public Map<String, Object> getValue() {
        return value;
    }

    /**
     * Serializes the map to JSON and parses it back as a RunningItem once, then caches the result.
     * Later changes to value are not seen, and a failed parse yields null and is retried on the
     * next call.
     */
    public RunningItem getValueAsRunningItem() {
        if (item == null) {
            try {
                item = JSON.parseObject(JSON.toJSONString(value), RunningItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }
}
