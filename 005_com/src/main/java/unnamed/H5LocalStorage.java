/*
 * Process-wide string key-value store kept in one private SharedPreferences file and reached
 * through a single instance built when the class loads. Null or empty keys are rejected: writes
 * and removals then return false, and reads return null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.AlinkApplication;

@Deprecated
public class H5LocalStorage {

    private static final H5LocalStorage instance = new H5LocalStorage();

    private SharedPreferences preferences;

    private H5LocalStorage() {
        // Runs during class initialisation through the static field, so the application singleton
        // must already exist when this class is first touched.
        preferences = AlinkApplication.getInstance().getSharedPreferences("localDataForH5", Context.MODE_PRIVATE);
    }

    public static H5LocalStorage instance() {
        return instance;
    }

    public boolean setStorage(String key, String value) {
        if (null == key || key.equals("") || null == value) {
            return false;
        }
        // commit() writes before returning; the true returned below reflects only the argument
        // checks above.
        preferences.edit().putString(key, value).commit();
        return true;
    }

    public String getStorage(String key) {
        String value = null;
        if (key == null || key.equals("")) {
            return null;
        }
        // A missing key reads back as null.
        value = preferences.getString(key, null);
        return value;
    }

    public boolean removeStorage(String key) {
        if (key == null || key.equals("")) {
            return false;
        }
        preferences.edit().remove(key).commit();
        return true;
    }
}
