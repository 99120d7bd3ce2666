/*
 * Stores string key-value pairs in a private SharedPreferences file named "localDataForH5" through
 * one eagerly created instance. Writes and removals commit synchronously, and a null or empty key
 * is refused.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.AlinkApplication;
import com.pnf.dex2jar4;

@Deprecated
public class LocalStorage {

    /**
     * The instance is built when the class initialises, so the application instance must already
     * exist before the first use.
     */
    private final static LocalStorage INSTANCE = new LocalStorage();

    private SharedPreferences preferences;

    private LocalStorage() {
        this.preferences = AlinkApplication.getInstance().getSharedPreferences("localDataForH5", Context.MODE_PRIVATE);
    }

    public static LocalStorage instance() {
        return INSTANCE;
    }

    /**
     * 保存key-value
     */
    public boolean setStorage(String key, String value) {
        boolean result = false;
        // A null or empty key, or a null value, returns false without touching storage. Otherwise
        // the method returns true whatever commit() reports.
        if (key == null || key.equals("") || value == null)
            return result;
        preferences.edit().putString(key, value).commit();
        return true;
    }

    /**
     * 获得key对应的value值
     */
    public String getStorage(String key) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        String result = null;
        if (key == null || key.equals(""))
            return null;
        // A missing key reads back as null.
        String tmp = preferences.getString(key, null);
        if (tmp != null) {
            result = tmp;
        }
        return result;
    }

    /**
     * 清除 key value
     */
    public boolean removeStorage(String key) {
        boolean result = false;
        // Removing a key that is absent still returns true.
        if (key == null || key.equals(""))
            return result;
        preferences.edit().remove(key).commit();
        return true;
    }

}
