/*
 * Wraps a map-valued device attribute and its when timestamp, and converts the map to a
 * RunningItem by round-tripping it through fastjson. The result is cached in item: later changes
 * to value are not picked up, and a failed conversion stays null and is retried on the next call.
 */
package com.aliyun.alink.page.soundbox.thomas.common.models;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * 复杂属性实体
 */
public class MultiValue {

    /**
     * value属性
     */
    public Map<String, Object> value;

    public RunningItem item;

    public long when;

    public Map<String, Object> getValue() {
        return value;
    }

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
