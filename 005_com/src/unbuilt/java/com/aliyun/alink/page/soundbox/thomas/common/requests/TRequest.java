/*
 * Base ALink request that calls audio.appService and carries its real operation as a "method"
 * entry in a shared parameter map. The constructor hands paramMap to setParams, fills in uuid and
 * sets itself as context. Subclasses then add entries and pick the operation through setSubMethod.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceState;

public class TRequest extends ALinkRequest {

    protected transient Map<String, Object> paramMap = new NonNumberMap();

    public TRequest() {
        super();
        setParams(paramMap);
        setMethod("audio.appService");
        // The uuid is read from DeviceState once, when the request is built, so a later change
        // there is not seen by this request.
        paramMap.put("uuid", DeviceState.uuid);
        setContext(this);
    }

    public void setSubMethod(String method) {
        paramMap.put("method", method);
    }

    public String subMethod() {
        if (paramMap.get("method") != null && paramMap.get("method") instanceof String) {
            String method = (String) paramMap.get("method");
            return method;
        }
        return null;
    }

    // Stores boxed numbers and booleans as strings
    class NonNumberMap extends HashMap<String, Object> {
        private NonNumberMap() {}

        @Override
        public Object put(String key, Object value) {
            // Short, Byte and other Number types keep their type. For example, put("page", 2)
            // stores "2" and put("on", true) stores "true".
            if (value instanceof Integer || value instanceof Long
                    || value instanceof Float || value instanceof Double
                    || value instanceof Boolean) {
                return super.put(key, String.valueOf(value));
            } else {
                return super.put(key, value);
            }
        }
    }
}
