/*
 * Calls SharedPreferences features through reflection so the code also runs where those features
 * are missing. The method lookups happen once when the class loads, and each call uses the found
 * method or falls back. apply() prefers Editor.apply and otherwise commits. String sets use the
 * native getter and putter when present; otherwise they are stored as a single string of values
 * joined by "|" under the same key.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SharedPreferencesCompat {
	/**
	 * This is null when Editor has no apply method, which sends every apply() call to commit().
	 */
	private static final Method applyMethod = findApplyMethod();
	
	private static Method findApplyMethod() {
		try {
			Class cls = SharedPreferences.Editor.class;
			return cls.getMethod("apply");
		} catch (NoSuchMethodException ignored) {
		}
		return null;
	}
	
	public static void apply(SharedPreferences.Editor editor) {
		if (applyMethod != null) {
			try {
				applyMethod.invoke(editor);
				return;
			} catch (InvocationTargetException ignored) {
			} catch (IllegalAccessException ignored) {
			}
		}
		// Also reached when the reflective call fails, so the edit is still committed
		// synchronously.
		editor.commit();
	}
	
	private static Method getStringSetMethod;
	private static Method putStringSetMethod;

	static {
		try {
			Class<SharedPreferences> cls = SharedPreferences.class;
			Class[] cs = { String.class, Set.class };
			getStringSetMethod = cls.getMethod("getStringSet", cs);
			putStringSetMethod = SharedPreferences.Editor.class.getMethod("putStringSet", cs);
		} catch (NoSuchMethodException ignored) {
			getStringSetMethod = null;
			putStringSetMethod = null;
		}
	}
	
	private static Set<String> parseStringSet(SharedPreferences sp, String key, Set<String> defaultValue) {
		String multi = sp.getString(key, null);
		if (!TextUtils.isEmpty(multi)) {
			// The separator is a regex, hence the escaped bar, so "a|b" reads back as the set {a,
			// b}. An absent or empty string returns defaultValue unchanged.
			String[] vals = multi.split("\\|");
            defaultValue = new HashSet<String>(Arrays.asList(vals));
		}
		return defaultValue;
	}

	public static Set<String> getStringSet(SharedPreferences sp, String key,
			Set<String> defaultValue) {
		if (getStringSetMethod != null) {
			try {
				Object invoke = getStringSetMethod.invoke(sp, key, defaultValue);
				// A null result from the native getter is replaced by defaultValue.
				return invoke == null ? defaultValue : (Set<String>) invoke;
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}

		defaultValue = parseStringSet(sp, key, defaultValue);
		return defaultValue;
	}

	private static void writeStringSetFallback(SharedPreferences.Editor editor, String key, Set<String> value) {
		if (editor == null || key == null) {
			return;
		} else {
			if (value == null) {
				// A null set removes the key instead of storing an empty string.
				editor.remove(key);
				return;
			}
			StringBuilder sb = new StringBuilder();
			if (value != null) {
				boolean isFist = true;
				for (String val : value) {
					if (!isFist) {
						sb.append("|");
					} else {
						isFist = false;
					}
					sb.append(val);
				}
			}
			editor.putString(key, sb.toString());
		}
	}

	public static void putStringSet(SharedPreferences.Editor editor, String key, Set<String> value) {
		if (putStringSetMethod != null) {
			try {
				putStringSetMethod.invoke(editor, key, value);
				return;
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}

		writeStringSetFallback(editor, key, value);
	}

}
