/*
 * Request for the audio.appService method whose parameter map carries the current device's uuid.
 * Subclasses add a sub-method and further parameters to the same map, and numbers and booleans are
 * stored in it as strings.
 */
package com.aliyun.alink.page.soundbox.base.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceHolder;

public class DRequest extends ALinkRequest {

    public DRequest() {

        this.setParams(paramMap);
        this.setMethod("audio.appService");
        paramMap.put("uuid", DeviceHolder.getInstance().getUuid());

        // By default the context is the request itself; PagedRequest.setTargetModule replaces it
        // with a class.
        this.setContext(this);

    }

    /**
     * Field initialisers run before the constructor body, so the map already exists when the
     * constructor uses it; transient keeps it out of Java serialisation.
     */
    protected transient Map<String, Object> paramMap = new NonNumberMap();


    public void setSubMethod(String method) {
        paramMap.put("method", method);
    }

    public String subMethod() {
        // Returns null unless a String is stored under "method".
        return paramMap.get("method") != null && paramMap.get("method") instanceof String ? (String) paramMap.get
                ("method") : null;
    }

    // Stores numbers and booleans as their string form
    class NonNumberMap extends HashMap<String, Object> {
        private NonNumberMap() {
        }

        /**
         * put("size", 10) stores "10", and put("x", true) stores "true"; all other values are
         * stored unchanged.
         */
        @Override
        public Object put(String key, Object value) {
            if (value instanceof Integer || value instanceof Long || value instanceof Float || value instanceof
                    Double || value instanceof Boolean)
                return super.put(key, String.valueOf(value));
            else
                return super.put(key, value);
        }
    }
}
