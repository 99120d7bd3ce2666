// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** An array of JSON-like values passed between Java and JS. */
public interface ReadableArray {
    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);

    ReadableType getType(int index);
}
