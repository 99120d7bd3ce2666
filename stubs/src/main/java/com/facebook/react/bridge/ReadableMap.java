// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** A map of JSON-like values passed between Java and JS. */
public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    ReadableType getType(String name);

    ReadableMapKeySetIterator keySetIterator();
}
