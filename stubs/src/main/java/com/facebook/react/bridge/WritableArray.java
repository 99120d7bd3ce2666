// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** A readable array that can be appended to. */
public interface WritableArray extends ReadableArray {
    void pushNull();

    void pushBoolean(boolean value);

    void pushDouble(double value);

    void pushInt(int value);

    void pushString(String value);

    void pushArray(WritableArray array);

    void pushMap(WritableMap map);
}
