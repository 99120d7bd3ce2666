// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** Kind of a value in a readable map or array. */
public enum ReadableType {
    Null, Boolean, Number, String, Map, Array;

    static ReadableType of(Object v) {
        if (v == null) {
            return Null;
        }
        if (v instanceof java.lang.Boolean) {
            return Boolean;
        }
        if (v instanceof java.lang.Number) {
            return Number;
        }
        if (v instanceof java.lang.String) {
            return String;
        }
        if (v instanceof ReadableMap) {
            return Map;
        }
        if (v instanceof ReadableArray) {
            return Array;
        }
        throw new IllegalArgumentException("Unsupported value type: " + v.getClass());
    }
}
