/*
 * Wraps an attribute whose value is a map, together with a when value, and lazily converts that
 * map into a RunningItem.
 */
package com.aliyun.alink.page.soundbox.thomas.common.models;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class MultiValue {
    public Map<String, Object> value;
    public RunningItem item;

    public long when;

    public Map<String, Object> getValue() {
        return value;
    }

    /**
     * Converts by serializing the map to JSON and parsing it as a RunningItem, then caches the
     * result. Later edits to value are not reflected once cached. A failed conversion leaves item
     * null, so the next call tries again.
     */
    public RunningItem getValueAsRunningItem() {
        if (item==null) {
            try {
                item = JSON.parseObject(JSON.toJSONString(value), RunningItem.class);
            }catch (Exception e) {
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
