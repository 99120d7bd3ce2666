// Stand-in for the JSON library: only the members this project calls; the JSON work is done by Gson.
package com.alibaba.fastjson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A JSON array: a list of Objects with typed getters. */
public class JSONArray extends JSON implements List<Object> {
    private final List<Object> list;

    public JSONArray() {
        list = new ArrayList<>();
    }

    public JSONArray(List<Object> list) {
        this.list = list;
    }

    public JSONObject getJSONObject(int index) {
        Object v = list.get(index);
        if (v == null || v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v instanceof String) {
            return parseObject((String) v);
        }
        Object t = toJSON(v);
        return t instanceof JSONObject ? (JSONObject) t : null;
    }

    public JSONArray getJSONArray(int index) {
        Object v = list.get(index);
        if (v == null || v instanceof JSONArray) {
            return (JSONArray) v;
        }
        Object t = v instanceof String ? parse((String) v) : toJSON(v);
        return t instanceof JSONArray ? (JSONArray) t : null;
    }

    public String getString(int index) {
        Object v = list.get(index);
        return v == null ? null : v instanceof String ? (String) v
                : v instanceof JSON || v instanceof Map || v instanceof List ? toJSONString(v) : v.toString();
    }

    public int getIntValue(int index) {
        Number n = JSONObject.number(list.get(index));
        return n == null ? 0 : n.intValue();
    }

    public long getLongValue(int index) {
        Number n = JSONObject.number(list.get(index));
        return n == null ? 0L : n.longValue();
    }

    public <T> T getObject(int index, Class<T> clazz) {
        return cast(list.get(index), clazz);
    }

    public <T> List<T> toJavaList(Class<T> clazz) {
        List<T> out = new ArrayList<>(list.size());
        for (Object o : list) {
            out.add(cast(o, clazz));
        }
        return out;
    }

    public JSONArray fluentAdd(Object value) {
        list.add(value);
        return this;
    }

    // ---- List ----

    @Override public int size() { return list.size(); }
    @Override public boolean isEmpty() { return list.isEmpty(); }
    @Override public boolean contains(Object o) { return list.contains(o); }
    @Override public java.util.Iterator<Object> iterator() { return list.iterator(); }
    @Override public Object[] toArray() { return list.toArray(); }
    @Override public <T> T[] toArray(T[] a) { return list.toArray(a); }
    @Override public boolean add(Object o) { return list.add(o); }
    @Override public boolean remove(Object o) { return list.remove(o); }
    @Override public boolean containsAll(java.util.Collection<?> c) { return list.containsAll(c); }
    @Override public boolean addAll(java.util.Collection<?> c) { return list.addAll(c); }
    @Override public boolean addAll(int index, java.util.Collection<?> c) { return list.addAll(index, c); }
    @Override public boolean removeAll(java.util.Collection<?> c) { return list.removeAll(c); }
    @Override public boolean retainAll(java.util.Collection<?> c) { return list.retainAll(c); }
    @Override public void clear() { list.clear(); }
    @Override public Object get(int index) { return list.get(index); }
    @Override public Object set(int index, Object element) { return list.set(index, element); }
    @Override public void add(int index, Object element) { list.add(index, element); }
    @Override public Object remove(int index) { return list.remove(index); }
    @Override public int indexOf(Object o) { return list.indexOf(o); }
    @Override public int lastIndexOf(Object o) { return list.lastIndexOf(o); }
    @Override public java.util.ListIterator<Object> listIterator() { return list.listIterator(); }
    @Override public java.util.ListIterator<Object> listIterator(int index) { return list.listIterator(index); }
    @Override public List<Object> subList(int from, int to) { return list.subList(from, to); }

    @Override
    public boolean equals(Object o) {
        return o instanceof JSONArray ? list.equals(((JSONArray) o).list) : list.equals(o);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
