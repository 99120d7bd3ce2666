// Stand-in for the JSON library: only the members this project calls; the JSON work is done by Gson.
package com.alibaba.fastjson;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A JSON object: an ordered String-to-Object map with typed getters. */
public class JSONObject extends JSON implements Map<String, Object> {
    private final Map<String, Object> map;

    public JSONObject() {
        map = new LinkedHashMap<>();
    }

    public JSONObject(int initialCapacity) {
        map = new LinkedHashMap<>(initialCapacity);
    }

    public JSONObject(Map<String, Object> map) {
        this.map = map;
    }

    public JSONObject getJSONObject(String key) {
        Object v = map.get(key);
        if (v == null || v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v instanceof String) {
            return parseObject((String) v);
        }
        Object t = toJSON(v);
        return t instanceof JSONObject ? (JSONObject) t : null;
    }

    public JSONArray getJSONArray(String key) {
        Object v = map.get(key);
        if (v == null || v instanceof JSONArray) {
            return (JSONArray) v;
        }
        if (v instanceof String) {
            return parseArray((String) v);
        }
        Object t = toJSON(v);
        return t instanceof JSONArray ? (JSONArray) t : null;
    }

    public String getString(String key) {
        Object v = map.get(key);
        return v == null ? null : v instanceof String ? (String) v : v instanceof JSON || v instanceof Map
                || v instanceof Collection ? toJSONString(v) : v.toString();
    }

    public Integer getInteger(String key) {
        Number n = number(map.get(key));
        return n == null ? null : n.intValue();
    }

    public int getIntValue(String key) {
        Number n = number(map.get(key));
        return n == null ? 0 : n.intValue();
    }

    public Long getLong(String key) {
        Number n = number(map.get(key));
        return n == null ? null : n.longValue();
    }

    public long getLongValue(String key) {
        Number n = number(map.get(key));
        return n == null ? 0L : n.longValue();
    }

    public Double getDouble(String key) {
        Number n = number(map.get(key));
        return n == null ? null : n.doubleValue();
    }

    public Float getFloat(String key) {
        Number n = number(map.get(key));
        return n == null ? null : n.floatValue();
    }

    public double getDoubleValue(String key) {
        Number n = number(map.get(key));
        return n == null ? 0d : n.doubleValue();
    }

    public float getFloatValue(String key) {
        Number n = number(map.get(key));
        return n == null ? 0f : n.floatValue();
    }

    public Boolean getBoolean(String key) {
        Object v = map.get(key);
        if (v == null) {
            return null;
        }
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() == 1;
        }
        String s = v.toString();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    public boolean getBooleanValue(String key) {
        Boolean b = getBoolean(key);
        return b != null && b;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        return cast(map.get(key), clazz);
    }

    public <T> T toJavaObject(Class<T> clazz) {
        return cast(this, clazz);
    }

    public JSONObject fluentPut(String key, Object value) {
        map.put(key, value);
        return this;
    }

    static Number number(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Number) {
            return (Number) v;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        String s = v.toString().trim();
        if (s.isEmpty() || "null".equals(s)) {
            return null;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw new JSONException("not a number: " + s, e);
        }
    }

    // ---- Map ----

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Object put(String key, Object value) {
        return map.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        return map.remove(key);
    }

    @Override
    public void putAll(Map<? extends String, ?> m) {
        map.putAll(m);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<String> keySet() {
        return map.keySet();
    }

    @Override
    public Collection<Object> values() {
        return map.values();
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return map.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JSONObject ? map.equals(((JSONObject) o).map) : map.equals(o);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
