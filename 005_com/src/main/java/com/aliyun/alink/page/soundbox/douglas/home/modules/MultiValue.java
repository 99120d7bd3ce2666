/*
 * Timestamped map value that can also be viewed as a RunningItem.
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

    /**
     * Converts the map through a JSON round trip on first use and caches the result. Later changes
     * to value are not reflected, and a failed conversion leaves null and is retried on the next
     * call.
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
