/*
 * Base request for the audio.appService method. Every instance starts with the current uuid and
 * sends its own parameter map, with the sub-method stored under the "method" key.
 */
package com.aliyun.alink.page.soundbox.douglas.base.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppManager;

public class DRequest extends ALinkRequest {
    /**
     * Numbers and booleans put here are stored as their String form, e.g. put("size", 10) keeps
     * "10", so readers must parse them back.
     */
    protected transient Map<String, Object> paramMap = new NonNumberMap();

    public DRequest() {
        setParams(paramMap);
        setMethod("audio.appService");
        paramMap.put("uuid", AppManager.getInstance().getUuid());
        setContext(this);
    }

    public void reSetUuid(String uuid) {
        paramMap.put("uuid", uuid);
    }

    public void setSubMethod(String subMethod) {
        paramMap.put("method", subMethod);
    }

    public String subMethod() {
        // Returns null when no sub-method is set or the stored value is not a String.
        return (paramMap.get("method") != null && paramMap.get("method") instanceof String) ? (String) paramMap.get("method") : null;
    }

    class NonNumberMap extends HashMap<String, Object> {
        private NonNumberMap() {
        }

        @Override
        public Object put(String key, Object value) {
            if (value instanceof Integer || value instanceof Long || value instanceof Float || value instanceof Double || value instanceof Boolean) {
                return super.put(key, String.valueOf(value));
            }
            return super.put(key, value);
        }
    }
}
