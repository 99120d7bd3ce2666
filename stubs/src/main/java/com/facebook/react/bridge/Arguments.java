// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Makes maps and arrays and converts them from and to Bundles and Java values. */
public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** Each argument converted: numbers to double, maps and lists and arrays to their bridge types. */
    public static WritableNativeArray fromJavaArgs(Object[] args) {
        WritableNativeArray out = new WritableNativeArray();
        for (Object arg : args) {
            push(out, arg);
        }
        return out;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                put(map, key, bundle.get(key));
            }
        }
        return map;
    }

    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (ReadableMapKeySetIterator it = readableMap.keySetIterator(); it.hasNextKey(); ) {
            String key = it.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                case Array:
                    bundle.putSerializable(key, ((JavaOnlyArray) readableMap.getArray(key)).toArrayList());
                    break;
                default:
                    break;
            }
        }
        return bundle;
    }

    static Object valueOf(ReadableMap map, String key) {
        switch (map.getType(key)) {
            case Boolean:
                return map.getBoolean(key);
            case Number:
                return map.getDouble(key);
            case String:
                return map.getString(key);
            case Map:
                return map.getMap(key);
            case Array:
                return map.getArray(key);
            default:
                return null;
        }
    }

    static Object toJava(Object v) {
        if (v instanceof JavaOnlyMap) {
            return ((JavaOnlyMap) v).toHashMap();
        }
        if (v instanceof JavaOnlyArray) {
            return ((JavaOnlyArray) v).toArrayList();
        }
        return v;
    }

    private static void put(WritableMap map, String key, Object v) {
        Object c = convert(v);
        if (c == null) {
            map.putNull(key);
        } else if (c instanceof Boolean) {
            map.putBoolean(key, (Boolean) c);
        } else if (c instanceof Double) {
            map.putDouble(key, (Double) c);
        } else if (c instanceof WritableMap) {
            map.putMap(key, (WritableMap) c);
        } else if (c instanceof WritableArray) {
            map.putArray(key, (WritableArray) c);
        } else {
            map.putString(key, c.toString());
        }
    }

    private static void push(WritableArray array, Object v) {
        Object c = convert(v);
        if (c == null) {
            array.pushNull();
        } else if (c instanceof Boolean) {
            array.pushBoolean((Boolean) c);
        } else if (c instanceof Double) {
            array.pushDouble((Double) c);
        } else if (c instanceof WritableMap) {
            array.pushMap((WritableMap) c);
        } else if (c instanceof WritableArray) {
            array.pushArray((WritableArray) c);
        } else {
            array.pushString(c.toString());
        }
    }

    /** null, Boolean, Double, WritableMap, WritableArray or a value to be sent as its text. */
    private static Object convert(Object v) {
        if (v == null || v instanceof Boolean || v instanceof WritableMap || v instanceof WritableArray) {
            return v;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Bundle) {
            return fromBundle((Bundle) v);
        }
        if (v instanceof ReadableMap) {
            WritableMap copy = createMap();
            copy.merge((ReadableMap) v);
            return copy;
        }
        if (v instanceof Map) {
            WritableMap m = createMap();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                put(m, String.valueOf(e.getKey()), e.getValue());
            }
            return m;
        }
        if (v instanceof List) {
            WritableArray a = createArray();
            for (Object o : (List<?>) v) {
                push(a, o);
            }
            return a;
        }
        if (v.getClass().isArray()) {
            WritableArray a = createArray();
            for (int i = 0; i < java.lang.reflect.Array.getLength(v); i++) {
                push(a, java.lang.reflect.Array.get(v, i));
            }
            return a;
        }
        return v;
    }
}
