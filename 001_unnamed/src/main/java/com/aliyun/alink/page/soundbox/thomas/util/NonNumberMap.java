package com.aliyun.alink.page.soundbox.thomas.util;

import java.util.HashMap;

/**
 * Integer, Long, Float, Double and Boolean are stored as String.valueOf, so put("size", 10)
 * stores "10". Other types are kept unchanged. Only put() converts.
 */
public class NonNumberMap extends HashMap<String, Object> {
    public NonNumberMap() {
    }

    @Override
    public Object put(String key, Object value) {
        if (value instanceof Integer || value instanceof Long ||
                value instanceof Float || value instanceof Double || value instanceof Boolean) {
            return super.put(key, String.valueOf(value));
        } else {
            return super.put(key, value);
        }
    }
}
