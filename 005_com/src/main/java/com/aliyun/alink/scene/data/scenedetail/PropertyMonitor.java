/*
 * Holds one property-monitoring condition as public fields that fastjson maps to and from JSON.
 */
package com.aliyun.alink.scene.data.scenedetail;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * {"propertyMonitor":[{"property":"ManualOnControl","ruleType":"fire","value":"0"}]}
 */
public class PropertyMonitor {
    /**
     * Left out when serializing, so name never appears in the JSON output.
     */
    @JSONField(serialize = false)
    public String name;
    public String property;// attr
    public String value;// value id
    public String ruleType;// 条件类型 event/fire
}
