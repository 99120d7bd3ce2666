/*
 * Health indicator settings that fastjson reads and writes, with toString giving the JSON form.
 */
package com.aliyun.alink.page.health.main.configures;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HConfigure implements Serializable{
    private static final long serialVersionUID = 6844788196597326858L;
    /**
     * Maps to the JSON key indexCode, not key.
     */
    @JSONField(name = "indexCode")
    public String key;
    public String name;
    public String type;
    public String statType;
    public String unit;
    /**
     * Maps to the JSON array levels.
     */
    @JSONField(name = "levels")
    public List<HPanelColor> colorList;

    @Override
    public String toString(){
        return JSON.toJSONString(this);
    }
}
