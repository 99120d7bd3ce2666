/*
 * Converts data between React Native bridge maps and arrays, org.json objects and Android Bundles,
 * recursing into nested maps and arrays. Readers dispatch on each entry's reported type or runtime
 * class and rebuild it in the target form; numbers with no fractional part become ints, while Long
 * values from JSON become doubles. Several converters return null for null input, but
 * Bundle2JSONObject returns an empty object and ReadableArray2Array an empty array. In the map
 * converters null values are left out, in the element-by-element array converters they keep their
 * slot, and unsupported types either throw IllegalArgumentException or are only logged, depending
 * on the method.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertUtils {

    /**
     * Walks the map's keys and writes each one into a new JSONObject according to its bridge type;
     * nested maps and arrays recurse through this method and ReadableArray2JSONArray. Null input
     * yields null.
     */
    public static JSONObject ReadableMap2JSONObject(ReadableMap readableMap) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (readableMap == null) {
            jsonObject = null;
        } else {
            ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (readableMap.getType(key)) {
                    case Boolean:
                        jsonObject.put(key, readableMap.getBoolean(key));
                        break;
                    case Number:
                        int intVal = readableMap.getInt(key);
                        double doubleVal = readableMap.getDouble(key);
                        // Both readings of the same number are compared: 3 reads as int 3 and
                        // double 3.0, which are equal, so an int is stored; 2.5 differs from its
                        // int reading, so the double is kept.
                        if (intVal == doubleVal) {
                            jsonObject.put(key, intVal);
                        } else {
                            jsonObject.put(key, doubleVal);
                        }
                        break;
                    case Map:
                        jsonObject.put(key, ReadableMap2JSONObject(readableMap.getMap(key)));
                        break;
                    case String:
                        jsonObject.put(key, readableMap.getString(key));
                        break;
                    case Array:
                        jsonObject.put(key, ReadableArray2JSONArray(readableMap.getArray(key)));
                        break;
                    // Leaving the key out means the result has no such key at all, so has(key) is
                    // false rather than the key holding JSON null.
                    case Null:
                        // do nothing;
                        break;
                }
            }
        }

        return jsonObject;
    }

    /**
     * Same walk as ReadableMap2JSONObject, but it builds a bridge WritableMap through
     * Arguments.createMap and recurses through itself and ReadableArray2WritableArray; null input
     * yields null and Null-typed keys are skipped.
     */
    public static WritableMap ReadableMap2WritableMap(ReadableMap readableMap) {
        WritableMap writableMap = Arguments.createMap();
        if (readableMap == null) {
            writableMap = null;
        } else {
            ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (readableMap.getType(key)) {
                    case Boolean:
                        writableMap.putBoolean(key, readableMap.getBoolean(key));
                        break;
                    case Number:
                        int intVal = readableMap.getInt(key);
                        double doubleVal = readableMap.getDouble(key);
                        // Same int-versus-double check as in the JSON version: whole values such
                        // as 4.0 go in through putInt, values such as 4.25 through putDouble.
                        if (intVal == doubleVal) {
                            writableMap.putInt(key, intVal);
                        } else {
                            writableMap.putDouble(key, doubleVal);
                        }
                        break;
                    case Map:
                        writableMap.putMap(key, ReadableMap2WritableMap(readableMap.getMap(key)));
                        break;
                    case String:
                        writableMap.putString(key, readableMap.getString(key));
                        break;
                    case Array:
                        writableMap.putArray(key, ReadableArray2WritableArray(readableMap.getArray(key)));
                        break;
                    case Null:
                        // do nothing;
                        break;
                }
            }
        }

        return writableMap;
    }

    @Nullable
    public static Bundle ReadableMap2Bundle(@Nullable ReadableMap readableMap) {
        // Delegates to the bridge library's Arguments.toBundle, so nesting and null handling
        // follow that helper, not the converters in this class.
        return Arguments.toBundle(readableMap);
    }

    /**
     * Copies each element in index order into a new JSONArray, recursing for nested maps and
     * arrays; null input returns null.
     */
    public static JSONArray ReadableArray2JSONArray(ReadableArray readableArray) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (readableArray == null) {
            jsonArray = null;
        } else {
            for (int i = 0; i < readableArray.size(); i++) {
                switch (readableArray.getType(i)) {
                    case Boolean:
                        jsonArray.put(readableArray.getBoolean(i));
                        break;
                    case Number:
                        int intVal = readableArray.getInt(i);
                        double doubleVal = readableArray.getDouble(i);
                        if (intVal == doubleVal) {
                            jsonArray.put(intVal);
                        } else {
                            jsonArray.put(doubleVal);
                        }
                        break;
                    case Map:
                        jsonArray.put(ReadableMap2JSONObject(readableArray.getMap(i)));
                        break;
                    case Null:
                        // Appending null keeps the slot, so element i of the input stays at index
                        // i of the output.
                        jsonArray.put(null);
                        break;
                    case String:
                        jsonArray.put(readableArray.getString(i));
                        break;
                    case Array:
                        jsonArray.put(ReadableArray2JSONArray(readableArray.getArray(i)));
                        break;
                }
            }
        }

        return jsonArray;
    }

    /**
     * Copies a bridge array into a new bridge array: each element is pushed in order with the
     * matching push method, nested values recurse through this method and ReadableMap2WritableMap,
     * and Null elements become pushNull so positions are kept. Null input yields null.
     */
    public static WritableArray ReadableArray2WritableArray(ReadableArray readableArray) {
        WritableArray jsonArray = Arguments.createArray();
        if (readableArray == null) {
            jsonArray = null;
        } else {
            for (int i = 0; i < readableArray.size(); i++) {
                switch (readableArray.getType(i)) {
                    case Boolean:
                        jsonArray.pushBoolean(readableArray.getBoolean(i));
                        break;
                    case Number:
                        int intVal = readableArray.getInt(i);
                        double doubleVal = readableArray.getDouble(i);
                        // Whole numbers are pushed as ints, e.g. 7.0 becomes pushInt(7), while 7.5
                        // goes in through pushDouble.
                        if (intVal == doubleVal) {
                            jsonArray.pushInt(intVal);
                        } else {
                            jsonArray.pushDouble(doubleVal);
                        }
                        break;
                    case Map:
                        jsonArray.pushMap(ReadableMap2WritableMap(readableArray.getMap(i)));
                        break;
                    case Null:
                        jsonArray.pushNull();
                        break;
                    case String:
                        jsonArray.pushString(readableArray.getString(i));
                        break;
                    case Array:
                        jsonArray.pushArray(ReadableArray2WritableArray(readableArray.getArray(i)));
                        break;
                }
            }
        }

        return jsonArray;
    }

    /**
     * Turns a bridge array into a plain Object array: Booleans, Strings, ints and doubles become
     * boxed Java values, while nested maps and arrays become JSONObject and JSONArray rather than
     * bridge types. Null input gives a zero-length array, not null.
     */
    public static Object[] ReadableArray2Array(ReadableArray readableArray) throws JSONException {
        Object[] objects;

        if (readableArray == null) {
            objects = new Object[0];
        } else {
            // Sized to the element count up front; every type case, Null included, adds exactly
            // one entry, so the result length equals the input size.
            List<Object> objectList = new ArrayList<>(readableArray.size());
            for (int i = 0; i < readableArray.size(); i++) {
                switch (readableArray.getType(i)) {
                    case Boolean:
                        objectList.add(readableArray.getBoolean(i));
                        break;
                    case Number:
                        int intVal = readableArray.getInt(i);
                        double doubleVal = readableArray.getDouble(i);
                        if (intVal == doubleVal) {
                            // Autoboxing makes the int an Integer and the double a Double, so
                            // callers can tell them apart with instanceof, e.g. 5 gives Integer 5
                            // and 5.5 gives Double 5.5.
                            objectList.add(intVal);
                        } else {
                            objectList.add(doubleVal);
                        }
                        break;
                    case Map:
                        objectList.add(ReadableMap2JSONObject(readableArray.getMap(i)));
                        break;
                    case Null:
                        objectList.add(null);
                        break;
                    case String:
                        objectList.add(readableArray.getString(i));
                        break;
                    case Array:
                        objectList.add(ReadableArray2JSONArray(readableArray.getArray(i)));
                        break;
                }
            }

            objects = objectList.toArray();
        }

        return objects;
    }

    /**
     * Builds a Bundle sized to the key count and maps each JSON value by its runtime class:
     * Strings, Booleans and Integers keep their type, Longs and Doubles are stored as doubles,
     * nested objects recurse into child Bundles, and arrays go through convertJsonArrayToArray.
     * JSON null values are skipped, any other class throws IllegalArgumentException, and null
     * input yields null.
     */
    public static Bundle JSONObject2Bundle(JSONObject jsonObject) throws JSONException {
        Bundle result;

        if (jsonObject == null) {
            result = null;
        } else {
            result = new Bundle(jsonObject.length());
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    result.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    result.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    result.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    // The Long is widened to double, so values beyond 2^53 can change, e.g.
                    // 9007199254740993 is stored as 9007199254740992.0.
                    result.putDouble(key, (Long) value);
                } else if (value instanceof Double) {
                    result.putDouble(key, (Double) value);
                } else if (value instanceof JSONObject) {
                    result.putBundle(key, JSONObject2Bundle((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    Object array = convertJsonArrayToArray((JSONArray) value);

                    // The array class picked from the first element selects the matching typed
                    // Bundle setter; nested objects are stored as a Parcelable array of Bundles.
                    if (array instanceof String[]) {
                        result.putStringArray(key, (String[]) array);
                    } else if (array instanceof int[]) {
                        result.putIntArray(key, (int[]) array);
                    } else if (array instanceof long[]) {
                        result.putLongArray(key, (long[]) array);
                    } else if (array instanceof boolean[]) {
                        result.putBooleanArray(key, (boolean[]) array);
                    } else if (array instanceof double[]) {
                        result.putDoubleArray(key, (double[]) array);
                    } else if (array instanceof Bundle[]) {
                        result.putParcelableArray(key, (Bundle[]) array);
                    } else if (array instanceof Object[]) {
                        // Only an empty JSON array reaches this branch, since
                        // convertJsonArrayToArray returns a bare Object array just for size zero,
                        // and it is stored as an empty String array.
                        result.putStringArray(key, new String[]{});
                    } else {
                        throw new IllegalArgumentException("unsupported array type : " + array.getClass());
                    }
                } else if (!jsonObject.isNull(key)) {
                    throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
                }
            }
        }

        return result;
    }

    /**
     * Returns a primitive or typed array whose element type is set by the first element, then
     * fills every slot with the matching opt getter, which coerces or defaults later elements of
     * another type: for [1, "2", "x"] the result is int[] {1, 2, 0}. An empty array returns a
     * zero-length Object array, and a first element of any other type, including a nested array or
     * JSON null, throws IllegalArgumentException.
     */
    private static Object convertJsonArrayToArray(JSONArray jsonArray) throws JSONException {
        int size = jsonArray.length();
        if (size == 0) {
            return new Object[0];
        }
        // the first element decides the array type
        Object objSample = jsonArray.opt(0);
        if (objSample instanceof String) {
            String[] array = new String[size];
            for (int idx = 0; idx < size; idx++) {
                array[idx] = jsonArray.optString(idx);
            }
            return array;
        } else if (objSample instanceof Integer) {
            int[] array = new int[size];
            for (int idx = 0; idx < size; idx++) {
                array[idx] = jsonArray.optInt(idx);
            }
            return array;
        } else if (objSample instanceof Long) {
            long[] array = new long[size];
            for (int idx = 0; idx < size; idx++) {
                array[idx] = jsonArray.optLong(idx);
            }
            return array;
        } else if (objSample instanceof Boolean) {
            boolean[] array = new boolean[size];
            for (int idx = 0; idx < size; idx++) {
                array[idx] = jsonArray.optBoolean(idx);
            }
            return array;
        } else if (objSample instanceof Double) {
            double[] array = new double[size];
            for (int idx = 0; idx < size; idx++) {
                array[idx] = jsonArray.optDouble(idx);
            }
            return array;
        } else if (objSample instanceof JSONObject) {
            Bundle[] array = new Bundle[size];
            for (int idx = 0; idx < size; idx++) {
                // optJSONObject returns null for an element that is not an object, and
                // JSONObject2Bundle turns that into a null slot in the Bundle array.
                array[idx] = JSONObject2Bundle(jsonArray.optJSONObject(idx));
            }
            return array;
        }
        throw new IllegalArgumentException("unsupported type" + objSample.getClass() + " in array");
    }

    /**
     * Same dispatch as JSONObject2Bundle but into a bridge WritableMap, with arrays kept as
     * WritableArrays through JSONArray2WritableArray instead of typed Java arrays. Unsupported
     * non-null values are logged through RnLogger and left out, so conversion goes on past them.
     */
    public static WritableMap JSONObject2WritableMap(JSONObject jsonObject) throws JSONException {
        WritableMap result = Arguments.createMap();

        if (jsonObject == null) {
            result = null;
        } else {
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    result.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    result.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    result.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    // Long values are stored as doubles, e.g. 5000000000L becomes 5.0E9, since a
                    // Long is never narrowed to int here.
                    result.putDouble(key, (Long) value);
                } else if (value instanceof Double) {
                    result.putDouble(key, (Double) value);
                } else if (value instanceof JSONObject) {
                    result.putMap(key, JSONObject2WritableMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    result.putArray(key, JSONArray2WritableArray((JSONArray) value));
                } else if (!jsonObject.isNull(key)) {
                    RnLogger.logError("ConvertUtils", "JSONObject2WritableMap() does not supported type: " + value.getClass());
                }
            }
        }

        return result;
    }

    public static WritableMap Bundle2WritableMap(Bundle bundle) {
        // Delegates to Arguments.fromBundle, so key and type handling follow that library helper.
        return Arguments.fromBundle(bundle);
    }

    /**
     * Builds a JSONObject from every Bundle key; unlike the other converters, null input returns
     * an empty object, and null values are skipped. Arrays of any class go to Array2JSONArray,
     * Integers keep their type, every other Number becomes a double, nested Bundles recurse, and
     * any other value throws IllegalArgumentException.
     */
    public static JSONObject Bundle2JSONObject(Bundle bundle) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);

                if (value == null) {
                    continue;
                } else if (value.getClass().isArray()) {
                    jsonObject.put(key, Array2JSONArray(value));
                } else if (value instanceof String) {
                    jsonObject.put(key, (String) value);
                } else if (value instanceof Number) {
                    if (value instanceof Integer) {
                        jsonObject.put(key, value);
                    } else {
                        // Longs, floats and other numbers become doubles, e.g. a Long 7 is stored
                        // as 7.0 and a float 0.1f as about 0.10000000149.
                        jsonObject.put(key, ((Number) value).doubleValue());
                    }
                } else if (value instanceof Boolean) {
                    jsonObject.put(key, (boolean) value);
                } else if (value instanceof Bundle) {
                    jsonObject.put(key, Bundle2JSONObject((Bundle) value));
                } else {
                    throw new IllegalArgumentException("Could not convert " + value.getClass());
                }
            }
        }
        return jsonObject;
    }

    /**
     * Copies String, Bundle, int, float, double and boolean arrays element by element into a
     * JSONArray, recursing into Bundles through Bundle2JSONObject. Any other array class, such as
     * long[] or char[], throws IllegalArgumentException, so a Bundle holding one makes the whole
     * Bundle2JSONObject call fail.
     */
    public static JSONArray Array2JSONArray(Object object) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (object instanceof String[]) {
            String[] strings = (String[]) object;
            for (String s : strings) {
                jsonArray.put(s);
            }
        } else if (object instanceof Bundle[]) {
            Bundle[] bundles = (Bundle[]) object;

            for (Bundle b : bundles) {
                jsonArray.put(Bundle2JSONObject(b));
            }
        } else if (object instanceof int[]) {
            int[] ints = (int[]) object;

            for (int value : ints) {
                jsonArray.put(value);
            }
        } else if (object instanceof float[]) {
            float[] floats = (float[]) object;

            for (float aFloat : floats) {
                // The float is widened to double for put, which throws JSONException for NaN or
                // infinite values; the double[] branch below behaves the same way.
                jsonArray.put(aFloat);
            }
        } else if (object instanceof double[]) {
            double[] doubles = (double[]) object;

            for (double aDouble : doubles) {
                jsonArray.put(aDouble);
            }
        } else if (object instanceof boolean[]) {
            boolean[] booleans = (boolean[]) object;

            for (boolean aBoolean : booleans) {
                jsonArray.put(aBoolean);
            }
        } else {
            throw new IllegalArgumentException("Unknown array type " + object.getClass());
        }

        return jsonArray;
    }

    /**
     * Converts each JSON element in index order into a bridge WritableArray, recursing into nested
     * objects and arrays; Long values become doubles, JSON null becomes pushNull, and any other
     * class is logged and skipped, which moves later elements down by one index. Null input yields
     * null.
     */
    public static WritableArray JSONArray2WritableArray(JSONArray jsonArray) throws JSONException {
        WritableArray result = Arguments.createArray();

        if (jsonArray == null) {
            result = null;
        } else {
            for (int i = 0; i < jsonArray.length(); i++) {
                // opt returns the raw element without throwing, leaving JSON null for the isNull
                // check further down.
                Object value = jsonArray.opt(i);
                if (value instanceof String) {
                    result.pushString((String) value);
                } else if (value instanceof Boolean) {
                    result.pushBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    result.pushInt((Integer) value);
                } else if (value instanceof Long) {
                    result.pushDouble((Long) value);
                } else if (value instanceof Double) {
                    result.pushDouble((Double) value);
                } else if (value instanceof JSONObject) {
                    result.pushMap(JSONObject2WritableMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    result.pushArray(JSONArray2WritableArray((JSONArray) value));
                } else if (jsonArray.isNull(i)) {
                    result.pushNull();
                } else {
                    RnLogger.logError("ConvertUtils", "JSONArray2WritableArray() does not supported type: " + value.getClass());
                }
            }
        }
        return result;
    }
}
