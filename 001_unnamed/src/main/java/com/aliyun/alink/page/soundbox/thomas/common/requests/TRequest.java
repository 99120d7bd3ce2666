package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import com.aliyun.alink.page.soundbox.thomas.util.NonNumberMap;

import java.util.Map;

import unnamed.DeviceState;

/**
 * 所有Request的顶层父类
 */
public class TRequest extends ALinkRequest {
    /**
     * Every put goes through NonNumberMap, so the numeric getters in subclasses always see
     * strings.
     */
    protected transient Map<String, Object> paramMap = new NonNumberMap();

    public TRequest() {
        super();
        setParams(paramMap);
        setMethod("audio.appService"); // default method

        // The uuid is read once, at construction; a later change to DeviceState.uuid does
        // not reach requests that already exist.
        paramMap.put("uuid", DeviceState.uuid);
        setContext(this);
    }

    public void setSubMethod(String subMethod) {
        paramMap.put("method", subMethod);
    }

    /**
     * Returns null when no sub-method has been set.
     */
    public String subMethod() {
        return paramMap.get("method") != null && paramMap.get("method") instanceof String
                ? (String) paramMap.get("method")
                : null;
    }
}
