/*
 * Builds calls to the "audio.appService" method, with the sub-method and arguments carried as
 * entries of one parameter map. The constructor hands that map to setParams and then seeds "uuid"
 * from DeviceHolder; later puts go into the same map object. Numbers and booleans are stored as
 * their string form.
 */
package com.aliyun.alink.page.soundbox.douglas.base.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceHolder;

public class DRequest extends ALinkRequest {

    /**
     * transient keeps the map out of Java serialization of the request.
     */
    protected transient Map<String, Object> paramMap;

    public DRequest() {
        paramMap = new NonNumberMap();
        setParams(paramMap);
        setMethod("audio.appService");

        String uuid = DeviceHolder.getInstance().getUuid();
        paramMap.put("uuid", uuid);
        setContext(this);
    }

    public void reSetUuid(String uuid) {
        paramMap.put("uuid", uuid);
    }

    public void setSubMethod(String subMethod) {
        paramMap.put("method", subMethod);
    }

    public String subMethod() {
        // Returns null both when no sub-method is set and when the stored value is not a String.
        if (paramMap.get("method") != null && paramMap.get("method") instanceof String) {
            return (String) paramMap.get("method");
        }
        return null;
    }

    // 数字和布尔值以字符串形式存入
    class NonNumberMap extends HashMap<String, Object> {
        private NonNumberMap() {}

        @Override
        public Object put(String key, Object value) {
            // For example, put("page", 2) stores "2" and put("all", true) stores "true"; other
            // types, such as Short or String, are stored unchanged.
            if ((value instanceof Integer) ||
                    (value instanceof Long) ||
                    (value instanceof Float) ||
                    (value instanceof Double) ||
                    (value instanceof Boolean)) {

                return super.put(key, String.valueOf(value));
            }

            return super.put(key, value);
        }
    }
}
