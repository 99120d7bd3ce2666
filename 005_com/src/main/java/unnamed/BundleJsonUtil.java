/*
 * Converts between org.json objects and Android Bundles in both directions, recursing into nested
 * objects and bundles. toBundle maps each JSON key to the matching Bundle put call. fromBundle
 * walks the bundle's keys and hands any array value to fromArray, which builds a JSONArray element
 * by element. Types with no mapping raise an exception rather than being dropped; the exception is
 * JSON nulls and null bundle values, which are skipped.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class BundleJsonUtil {

    /**
     * A null input returns null rather than an empty Bundle. Type checks run in order, so each
     * value takes the first branch it matches.
     */
    public static Bundle toBundle(JSONObject jsonObject) throws JSONException {
        Bundle paramBundle;
        if (jsonObject == null) {
            paramBundle = null;
        } else {
            // The key count is passed only as a capacity hint for the new Bundle.
            paramBundle = new Bundle(jsonObject.length());
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    paramBundle.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    paramBundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    paramBundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    // Long values are stored as doubles, so a value like 5000000000 must be read
                    // back with getDouble, not getLong.
                    paramBundle.putDouble(key, (Long) value);
                } else if (value instanceof Double) {
                    paramBundle.putDouble(key, (Double) value);
                } else if (value instanceof JSONObject) {
                    // Nested objects become nested bundles through the same method, so depth is
                    // limited only by the stack.
                    paramBundle.putBundle(key, toBundle((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    throw new UnsupportedOperationException("Arrays aren't supported yet.");
                } else if (!jsonObject.isNull(key)) {
                    throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
                }
            }
        }
        return paramBundle;
    }

// ---- to Json ----

    public static JSONObject fromBundle(Bundle bundle) throws JSONException {
        JSONObject object = new JSONObject();
        // A null bundle yields an empty JSONObject, unlike toBundle, which returns null for null.
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Null values are left out instead of being written as JSON nulls.
                if (value == null) {
                    continue;
                }

                if (value.getClass().isArray()) {
                    object.put(key, fromArray(value));
                } else if (value instanceof String) {
                    object.put(key, (String) value);
                } else if (value instanceof Number) {
                    // Only Integer keeps its type; any other Number is widened to double, so a
                    // Long 7 becomes 7.0 and a Float 1.5f becomes 1.5.
                    if (value instanceof Integer) {
                        object.put(key, value);
                    } else {
                        object.put(key, ((Number) value).doubleValue());
                    }
                } else if (value instanceof Boolean) {
                    object.put(key, (Boolean) value);
                } else if (value instanceof Bundle) {
                    object.put(key, fromBundle((Bundle) value));
                } else {
                    throw new IllegalArgumentException("Could not convert " + value.getClass());
                }
            }

        }
        return object;
    }

    /**
     * Checks the runtime array type and copies each element into a new JSONArray, recursing for
     * Bundle elements.
     */
    public static JSONArray fromArray(Object array) throws JSONException{
        JSONArray arr = new JSONArray();
        if (array instanceof String[]) {
            for (String s : (String[]) array) {
                arr.put(s);
            }
        } else if (array instanceof Bundle[]) {
            for (Bundle b : (Bundle[]) array) {
                // A null Bundle element becomes an empty JSON object, because fromBundle returns
                // {} for null.
                arr.put(fromBundle(b));
            }
        } else if (array instanceof int[]) {
            for (int i : (int[]) array) {
                arr.put(i);
            }
        } else if (array instanceof float[]) {
            for (float f : (float[]) array) {
                arr.put(f);
            }
        } else if (array instanceof double[]) {
            for (double d : (double[]) array) {
                arr.put(d);
            }
        } else if (array instanceof boolean[]) {
            for (boolean b : (boolean[]) array) {
                arr.put(b);
            }
        } else {
            // Array types not listed, such as long[] or Parcelable[], abort the whole fromBundle
            // call.
            throw new IllegalArgumentException("Unknown array type " + array.getClass());
        }
        return arr;
    }
}
