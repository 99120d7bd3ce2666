package unnamed;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences 兼容类。
 * <p>
 * 补充 apply、putStringSet、getStringSet。
 */
public class SharedPreferencesCompat2 {
    /**
     * Each method is null when the platform lacks it; the calls then fall back to commit or to a
     * joined string.
     */
    private static Method applyMethod;
    private static Method getStringSetMethod;
    private static Method putStringSetMethod;

    static {
        try {
            applyMethod = Editor.class.getMethod("apply");
        } catch (NoSuchMethodException unused) {
            // Method doesn't exist, fallback to commit.
            applyMethod = null;
        }
        try {
            getStringSetMethod = SharedPreferences.class
                    .getMethod("getStringSet", String.class, Set.class);
            putStringSetMethod = Editor.class
                    .getMethod("putStringSet", String.class, Set.class);
        } catch (NoSuchMethodException unused) {
            // Methods don't exist, fallback to storing the set as a string.
            getStringSetMethod = null;
            putStringSetMethod = null;
        }
    }

    /**
     * Compatibility method, that uses apply() when possible, otherwise
     * commit().
     *
     * @param editor the editor to apply or commit.
     */
    public static void apply(Editor editor) {
        // commit() is used whenever apply is missing or its reflective call throws.
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor);
                return;
            } catch (IllegalAccessException unused) {
                // Fall back to commit()
            } catch (InvocationTargetException unused) {
                // Fall back to commit()
            }
        }
        editor.commit();
    }

    /**
     * Reads the joined-string form written by writeStringSetAsString. A missing or empty string
     * gives defaultValue.
     */
    private static Set<String> parseStringSet(
            SharedPreferences prefs, String key, Set<String> defaultValue) {
        Set<String> set = defaultValue;
        String string = prefs.getString(key, null);
        if (!TextUtils.isEmpty(string)) {
            // The value is split on "|": "a|b" becomes {a, b}. Values that contain "|" do not
            // round-trip.
            String[] values = string.split("\\|");
            set = new HashSet<String>(Arrays.asList(values));
        }
        return set;
    }

    /***
     * Compatibility method, uses getStringSet() when possible, otherwise
     * fakes it.
     *
     * @param prefs        The prefs to query.
     * @param key          The key to lookup.
     * @param defaultValue Value to return if lookup fails.
     * @return The value returned from the SharedPreferences.
     */
    @SuppressWarnings("unchecked")
    public static Set<String> getStringSet(
            SharedPreferences prefs, String key, Set<String> defaultValue) {
        Set<String> result = defaultValue;
        if (getStringSetMethod != null) {
            try {
                // A null answer is replaced by defaultValue, which may itself be null.
                Object answer = getStringSetMethod.invoke(prefs, key, defaultValue);
                if (answer == null) {
                    result = defaultValue;
                } else {
                    result = (Set<String>) answer;
                }
                return result;
            } catch (IllegalAccessException unused) {
                // If the reflective call throws, the set is read from the joined-string form
                // instead.
                result = parseStringSet(prefs, key, defaultValue);
            } catch (InvocationTargetException unused) {
                result = parseStringSet(prefs, key, defaultValue);
            }
        } else {
            result = parseStringSet(prefs, key, defaultValue);
        }
        return result;
    }

    private static void writeStringSetAsString(Editor editor, String key, Set<String> values) {
        if (editor == null || key == null) {
            return;
        }
        // After remove, the code still falls through and writes an empty string under the key.
        if (values == null) {
            editor.remove(key);
        }
        StringBuilder sStrValue = new StringBuilder();
        boolean isFirst = true;
        if (values != null) {
            // The order of the joined values follows the set's iteration order, so it may differ
            // between calls.
            for (String value : values) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sStrValue.append("|");
                }
                sStrValue.append(value);
            }
        }
        // Example: {"x","y"} is stored as "x|y" or "y|x"; an empty set is stored as "".
        editor.putString(key, sStrValue.toString());
    }

    /***
     * Compatibility method, uses putStringSet() when possible, otherwise
     * fakes it.
     *
     * @param editor Editor to write to.
     * @param key    The key to associate with the value.
     * @param values Value to write.
     */
    public static void putStringSet(Editor editor, String key, Set<String> values) {
        // The string form is written only when the native putStringSet is missing or its call
        // threw.
        boolean done = false;
        if (putStringSetMethod != null) {
            try {
                putStringSetMethod.invoke(editor, key, values);
                done = true;
            } catch (IllegalAccessException unused) {
                done = false;
            } catch (InvocationTargetException unused) {
                done = false;
            }
        }
        if (!done) {
            writeStringSetAsString(editor, key, values);
        }
    }
}
