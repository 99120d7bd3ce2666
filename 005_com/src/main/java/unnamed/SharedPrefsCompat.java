/*
 * Wraps the apply, getStringSet and putStringSet methods of SharedPreferences in static helpers
 * that call the real methods when they exist and fall back otherwise. The static block looks up
 * each method once by reflection and leaves its field null when the lookup fails. Each helper
 * tries the reflected method; if the field is null or the call throws, it uses commit or a string
 * fallback. The string fallbacks store a set as one string under the same key, with elements
 * joined by "|", and split it again when reading.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SharedPrefsCompat {
    private static Method applyMethod = null;

    private static Method getStringSetMethod = null;
    private static Method putStringSetMethod = null;

    static {
        try {
            applyMethod = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException ignore) {
        }

        try {
            getStringSetMethod = SharedPreferences.class.getMethod("getStringSet",
                    new Class[]{String.class, Set.class});
            putStringSetMethod = SharedPreferences.Editor.class.getMethod("putStringSet",
                    new Class[]{String.class, Set.class});
        } catch (NoSuchMethodException ignore) {
        }
    }

    public static void apply(SharedPreferences.Editor editor) {
        if (null != applyMethod) {
            try {
                // Any access or invocation failure falls through to commit, which writes
                // synchronously instead of in the background.
                applyMethod.invoke(editor);
                return;
            } catch (IllegalAccessException ignore) {
            } catch (InvocationTargetException ignore) {
            }
        }
        editor.commit();
    }

    private static Set<String> getStringSetFallback(SharedPreferences prefs, String key, Set<String> defaultValue) {
        Set<String> result = null;

        // A missing or empty string gives defaultValue; otherwise "a|b" becomes the set {a, b},
        // and duplicate elements collapse into one.
        String value = prefs.getString(key, null);
        if (!TextUtils.isEmpty(value)) {
            result = new HashSet<String>(Arrays.asList(value.split("\\|")));
        } else {
            result = defaultValue;
        }
        return result;
    }

    public static Set<String> getStringSet(SharedPreferences prefs, String key, Set<String> defaultValue) {
        Set<String> result = null;

        if (null != getStringSetMethod) {
            try {
                Object r = getStringSetMethod.invoke(prefs, new Object[]{key, defaultValue});
                // A null result from the reflected method is replaced by defaultValue.
                if (null != r) {
                    result = (Set<String>) r;
                } else {
                    result = defaultValue;
                }
            } catch (IllegalAccessException ignore) {
                result = getStringSetFallback(prefs, key, defaultValue);
            } catch (InvocationTargetException ignore) {
                result = getStringSetFallback(prefs, key, defaultValue);
            }
        } else {
            result = getStringSetFallback(prefs, key, defaultValue);
        }

        return result;
    }

    private static void putStringSetFallback(SharedPreferences.Editor editor, String key, Set<String> set) {
        // Nothing is written when the editor or the key is null.
        if (editor != null && key != null) {
            if (set == null) {
                editor.remove(key);
            }
            // Joins elements in the set's iteration order, so {a, b} may be written as "a|b" or
            // "b|a". A null or empty set is written as an empty string, which the getter reads
            // back as defaultValue.
            StringBuilder b = new StringBuilder();
            if (set != null) {
                boolean first = true;
                for (String str : set) {
                    if (!first) {
                        b.append("|");
                    } else {
                        first = false;
                    }
                    b.append(str);
                }
            }
            editor.putString(key, b.toString());
        }
    }

    public static void putStringSet(SharedPreferences.Editor editor, String key, Set<String> set) {
        if (null != putStringSetMethod) {
            try {
                putStringSetMethod.invoke(editor, new Object[]{key, set});
                return;
            } catch (IllegalAccessException ignore) {
            } catch (InvocationTargetException ignore) {
            }
        }

        putStringSetFallback(editor, key, set);
    }

}
