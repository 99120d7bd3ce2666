// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** A writable array held in an ArrayList; numbers are read back as any number type. */
public class JavaOnlyArray implements WritableArray {
    private final List<Object> backing = new ArrayList<Object>();

    @Override
    public int size() {
        return backing.size();
    }

    @Override
    public boolean isNull(int index) {
        return backing.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) backing.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) backing.get(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) backing.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) backing.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) backing.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) backing.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return ReadableType.of(backing.get(index));
    }

    @Override
    public void pushNull() {
        backing.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        backing.add(value);
    }

    @Override
    public void pushDouble(double value) {
        backing.add(value);
    }

    @Override
    public void pushInt(int value) {
        backing.add(value);
    }

    @Override
    public void pushString(String value) {
        backing.add(value);
    }

    @Override
    public void pushArray(WritableArray array) {
        backing.add(array);
    }

    @Override
    public void pushMap(WritableMap map) {
        backing.add(map);
    }

    /** The items as plain Java values (nested maps and arrays too). */
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> out = new ArrayList<Object>();
        for (Object o : backing) {
            out.add(Arguments.toJava(o));
        }
        return out;
    }

    @Override
    public String toString() {
        return backing.toString();
    }
}
