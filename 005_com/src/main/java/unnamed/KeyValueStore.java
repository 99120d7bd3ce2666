package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.framework.AApplication;

import java.util.Map;

/**
 * A string key-value store over a private SharedPreferences file named by the namespace. It is
 * shared across the whole app.
 */
public class KeyValueStore {

    private SharedPreferences prefs;//shardPreferences

    /**
     * A null context leaves prefs null, and any later call then throws a NullPointerException. The
     * prefs are always opened from AApplication.getInstance().
     */
    public KeyValueStore(Context context, String namespace) {
        //app级别

        if (context != null) {
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }

            Context appContext = AApplication.getInstance();
            prefs = appContext.getSharedPreferences(namespace, Context.MODE_PRIVATE);
        }

    }


    /**
     * 设置存储内容
     *
     * @param key   key值
     * @param value 要设置的内容
     * @return
     */
    public boolean push(String key, String value) {
        // commit() writes to disk synchronously, so avoid calling this on the main thread with
        // large data. It returns true even if the commit fails.
        if (key == null || key.equals("") || value == null) {
            return false;
        }
        //同步保存到disk上
        prefs.edit().putString(key, value).commit();
        return true;
    }

    /**
     * 批量设置
     *
     * @param keyValueMaps
     * @return
     */
    public boolean push(Map<String, String> keyValueMaps) {
        // Entries with a null value or an empty key are skipped, but the method still returns
        // true.
        if (keyValueMaps == null || keyValueMaps.isEmpty()) {
            return false;
        }
        for(Map.Entry<String,String> entry:keyValueMaps.entrySet()){
            push(entry.getKey(),entry.getValue());
        }
        return true;
    }

    /**
     * 通过key获取value
     *
     * @param key
     * @return
     */
    public String get(String key) {
        if (key == null || key.equals("")) {
            return null;
        }

        // A null default marks an absent key, so every stored string,
        // including "no", reads back as stored.
        String value = prefs.getString(key, null);
        if (value == null) {
            return null;
        }
        return value;
    }

    /**
     * 移除
     *
     * @param key
     * @return
     */
    public boolean remove(String key) {
        if (key == null || key.equals("")) {
            return false;
        }

        // Returns true even when the key was absent.
        prefs.edit().remove(key).commit();
        return true;
    }
}
