/*
 * Keeps the health panel configuration as an ordered list and a key lookup map, both rebuilt from
 * one JSON document that holds a "config" array and a "time" value. The single instance loads the
 * last saved document from private shared preferences when it is first created. Later,
 * setConfigure parses a new document, saves it, swaps the contents of both collections in place
 * and then records its time. Readers get the list and map entries as they stand at the moment of
 * the call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.health.main.configures.HConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthConfigManager {
    private List<HConfigure> configList;
    private Map<String, HConfigure> configMap;

    private SharedPreferences prefs;
    private long lastUpdateTime;

    /**
     * Created on the first getInstance call; the Context passed then supplies the preferences, and
     * Context arguments on later calls are ignored.
     */
    private static HealthConfigManager instance = null;

    private HealthConfigManager(Context ctx) {
        prefs = ctx.getSharedPreferences("health_panel_config", Context.MODE_PRIVATE);
        configMap = new HashMap<>();
        configList = new ArrayList<>();
        loadConfigure();
    }

    public static HealthConfigManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new HealthConfigManager(ctx);
        }
        return instance;
    }

    public List<HConfigure> getFullConfigureList() {
        // Returns the live list, not a copy: setConfigure clears and refills this same object, so
        // a caller holding it sees each update.
        return configList;
    }

    public HConfigure findConfig(String key) {
        // Null when no entry has this key.
        return configMap.get(key);
    }

    /**
     * The raw string is saved only after it has parsed, so a malformed config neither is stored
     * nor replaces the current one. Entries with duplicate keys all stay in the list, but the map
     * keeps only the last one.
     */
    public void setConfigure(String config) {
        JSONObject jsonObject = JSON.parseObject(config);
        JSONArray array = jsonObject.getJSONArray("config");
        long time = jsonObject.getLong("time");
        List<HConfigure> newList = new ArrayList<>();
        Map<String, HConfigure> newMap = new HashMap<>();
        int size = array.size();
        for (int i = 0; i < size; i++) {
            JSONObject obj = array.getJSONObject(i);
            HConfigure configure = parseConfigure(obj.toString());
            newMap.put(configure.key, configure);
            newList.add(configure);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("configure", config);
        editor.apply();
        configList.clear();
        configList.addAll(newList);
        configMap.clear();
        configMap.putAll(newMap);
        lastUpdateTime = time;
    }

    private void loadConfigure() {
        configMap.clear();
        configList.clear();
        String result = prefs.getString("configure", null);

        // Nothing has been saved yet, so both collections stay empty and the update time is 0.
        if (TextUtils.isEmpty(result)) {
            lastUpdateTime = 0L;
            return;
        }

        try {
            // Reparsing also writes the same string back to preferences. A parse failure is logged
            // and swallowed, so the constructor still finishes with empty collections.
            setConfigure(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static HConfigure parseConfigure(String value) {
        return JSON.parseObject(value, HConfigure.class);
    }

}
