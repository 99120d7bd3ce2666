/*
 * Holds a raw value map with a timestamp, and lazily converts the map into a RunningItem that it
 * caches.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class MultiValue {

    public Map<String, Object> value;
    public long when;
    public RunningItem item;

    public Map<String, Object> getValue() {
        return value;
    }

    public RunningItem getValueAsRunningItem() {
        // Once an item is cached, later changes to value are not reflected. A failed conversion
        // leaves item null, so the next call tries again.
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
