/*
 * Lets callers use SharedPreferences apply and string sets whether or not the platform has apply,
 * getStringSet and putStringSet. Each method is looked up once by reflection at class load and
 * held as null if absent. Calls use the method when present and otherwise fall back to commit or
 * to one "|"-joined string. The write and read fallbacks mirror each other, so a set written one
 * way reads back the same way.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SharedPreferencesCompat {
    private static final Method aSetStringSetMethod = findMethod(Editor.class, "putStringSet", new Class[]{String.class, Set.class});
    private static final Method sApplyMethod = findApplyMethod();
    private static final Method sGetStringSetMethod = findMethod(SharedPreferences.class, "getStringSet", new Class[]{String.class, Set.class});

    /**
     * Returns null instead of throwing when the method is missing, and callers test for that null
     * to pick the fallback.
     */
    private static Method findMethod(Class clazz, String methodName, Class[] argsClasses) {
        try {
            return clazz.getMethod(methodName, argsClasses);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Method findApplyMethod() {
        try {
            return Editor.class.getMethod("apply", new Class[0]);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Prefers apply; if it is missing or invoking it throws an access or target exception, control
     * falls through to commit.
     */
    public static void apply(Editor editor) {
        if (sApplyMethod != null) {
            try {
                sApplyMethod.invoke(editor, new Object[0]);
                return;
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e2) {
            }
        }
        editor.commit();
    }

    // Without a native string set, the values are stored as one "|"-joined string
    private static Set<String> readStringSetFallback(SharedPreferences sp, String key, Set<String> defaultReturnValue) {
        String value = sp.getString(key, null);
        // A missing key and an empty string both yield the default; for example, "a|b" becomes a
        // set holding "a" and "b".
        if (TextUtils.isEmpty(value)) {
            return defaultReturnValue;
        }
        return new HashSet(Arrays.asList(value.split("\\|")));
    }

    public static Set<String> getStringSet(SharedPreferences sp, String key, Set<String> defaultReturnValue) {
        Set<String> strings = defaultReturnValue;
        if (sGetStringSetMethod != null) {
            try {
                // A null result is replaced by the default, while reflection failures drop to the
                // joined-string read.
                Object res = sGetStringSetMethod.invoke(sp, new Object[]{key, defaultReturnValue});
                if (res == null) {
                    return defaultReturnValue;
                }
                return (Set) res;
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e2) {
            }
        }
        return readStringSetFallback(sp, key, strings);
    }

    private static void writeStringSetFallback(Editor editor, String key, Set<String> strings) {
        if (editor != null && key != null) {
            // A null set removes the key; an empty set is written as an empty string, which the
            // fallback read returns as the default.
            if (strings == null) {
                editor.remove(key);
                return;
            }
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            if (strings != null) {
                // Joined order follows the set's iterator, so for a HashSet it is not fixed.
                for (String string : strings) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append("|");
                    }
                    sb.append(string);
                }
            }
            editor.putString(key, sb.toString());
        }
    }

    public static void putStringSet(Editor editor, String key, Set<String> strings) {
        if (aSetStringSetMethod != null) {
            try {
                aSetStringSetMethod.invoke(editor, new Object[]{key, strings});
                return;
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e2) {
            }
        }
        writeStringSetFallback(editor, key, strings);
    }
}
