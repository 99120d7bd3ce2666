package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The update classes' saved values (such as "hotpatch_version"), as strings in one preferences file. */
public class SharedPrefsManager {
    private static SharedPrefsManager instance;
    private final SharedPreferences prefs;

    private SharedPrefsManager(Context context) {
        prefs = context.getSharedPreferences("update_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getSP(String key) {
        return prefs.getString(key, "");
    }

    public void updateSP(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
