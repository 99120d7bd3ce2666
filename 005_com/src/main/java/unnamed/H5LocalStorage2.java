/*
 * Keeps string key/value pairs for H5 pages in the private SharedPreferences file localDataForH5,
 * through a single instance created up front. Each method refuses a null or empty key.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.aliyun.alink.AlinkApplication;

/**
 * 该类提供 local storage存储接口，使用 android 原生api。
 */
public class H5LocalStorage2 {
    /**
     * Built when the class loads, so AlinkApplication.getInstance() must already return the
     * application at that point.
     */
    private static final H5LocalStorage2 instance = new H5LocalStorage2();
    private SharedPreferences preferences;

    private H5LocalStorage2() {
        preferences = AlinkApplication.getInstance().getSharedPreferences("localDataForH5", Activity.MODE_PRIVATE);
    }

    public static H5LocalStorage2 instance() {
        return instance;
    }

    /**
     * 保存对应的key, value
     */
    public boolean setStorage(String key, String value) {
        boolean result = true;
        // A null value is refused rather than stored, and false is returned without touching the
        // preferences.
        if (key == null || key.equals("") || value == null) {
            result = false;
        } else {
            // commit writes synchronously, but its result is ignored, so true means only that the
            // input was accepted.
            preferences.edit().putString(key, value).commit();
        }
        return result;
    }

    /**
     * 返回对应的key
     */
    public String getStorage(String key) {
        String value = null;
        if (key == null || key.equals("")) {
            value = null;
        } else {
            // A missing key reads back as null.
            String temp = preferences.getString(key, null);
            if (temp != null) {
                value = temp;
            }
        }
        return value;
    }

    /**
     * 移除对应的key value
     */
    public boolean removeStorage(String key) {
        boolean result = true;
        if (key == null || key.equals("")) {
            result = false;
        } else {
            // Removing a key that is not present still returns true.
            preferences.edit().remove(key).commit();
        }
        return result;
    }

}
