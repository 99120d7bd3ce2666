// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.utility;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map that drops its least recently used entry beyond its capacity (100 unless given). */
public class IMLRUMap<K, V> extends LinkedHashMap<K, V> {
    private final int capacity;

    public IMLRUMap() {
        this(100);
    }

    public IMLRUMap(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}
