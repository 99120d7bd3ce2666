// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A writable map held in a HashMap; numbers are read back as any number type. */
public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> backing = new HashMap<String, Object>();

    @Override
    public boolean hasKey(String name) {
        return backing.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return backing.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) backing.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) backing.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) backing.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) backing.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) backing.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) backing.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return ReadableType.of(backing.get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> it = backing.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return it.hasNext();
            }

            @Override
            public String nextKey() {
                return it.next();
            }
        };
    }

    @Override
    public void putNull(String key) {
        backing.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        backing.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        backing.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        backing.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        backing.put(key, value);
    }

    @Override
    public void putArray(String key, WritableArray value) {
        backing.put(key, value);
    }

    @Override
    public void putMap(String key, WritableMap value) {
        backing.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        for (ReadableMapKeySetIterator it = source.keySetIterator(); it.hasNextKey(); ) {
            String key = it.nextKey();
            backing.put(key, Arguments.valueOf(source, key));
        }
    }

    /** The entries as plain Java values (nested maps and arrays too). */
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> out = new HashMap<String, Object>();
        for (Map.Entry<String, Object> e : backing.entrySet()) {
            out.put(e.getKey(), Arguments.toJava(e.getValue()));
        }
        return out;
    }

    @Override
    public String toString() {
        return backing.toString();
    }
}
