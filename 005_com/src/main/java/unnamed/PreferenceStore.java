/*
 * Wraps a private SharedPreferences file named spName with string push, get and remove methods,
 * each of which rejects null or empty keys. The preferences come from the AApplication instance,
 * not from the context passed in. Every write calls commit, which saves synchronously, and a true
 * result means only that the input passed the checks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.framework.AApplication;

import java.util.Iterator;
import java.util.Map;

public class PreferenceStore {
    /**
     * 获取Context以及需要创建的SharePreference的名字
     */
    public PreferenceStore(Context context, String spName) {
        // With a null context, prefs is never assigned, so any later push, get or remove throws a
        // NullPointerException.
        if (context == null) {
            return;
        }

        if (!(context instanceof Application)) {
            context.getApplicationContext();
        }

        prefs = AApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 添加一条数据
     *
     * @param key   添加数据的key
     * @param value 添加数据的value
     */
    public boolean push(String key, String value) {
        if (key == null || key.equals("") || value == null) {
            return false;
        }
        // The boolean returned by commit is ignored.
        prefs.edit().putString(key, value).commit();
        return true;
    }

    /**
     * 添加一组数据
     *
     * @param kvSet 数据
     */
    public boolean push(Map<String, String> kvSet) {
        // Entries that the single-entry push rejects are skipped silently, yet the method still
        // returns true, so {"a":"1","":"2"} stores only "a".
        if (kvSet == null || kvSet.isEmpty()) {
            return false;
        }
        Iterator iterator = kvSet.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>)iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            push(key, value);
        }
        return true;
    }

    /**
     * 获取一条数据
     *
     * @param key 获取数据的Key
     */
    public String get(String key) {
        if (key == null || key.equals("")) {
            return null;
        }

        // A missing key reads back as null.
        String ret = prefs.getString(key, null);
        if (ret == null) {
            return null;
        }
        return ret;
    }

    /**
     * 删除一条数据
     */
    public boolean remove(String key) {
        if (key == null || key.equals("")) {
            return false;
        }

        // Removing a key that is absent still returns true.
        prefs.edit().remove(key).commit();
        return true;
    }

    private SharedPreferences prefs; // 利用SharedPreferences 来存储数据
}
