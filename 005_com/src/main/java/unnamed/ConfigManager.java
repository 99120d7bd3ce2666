/*
 * Keeps the panel configuration entries parsed from one JSON string, both as an ordered list and
 * as a map by each entry's key, and saves the raw string in the private "health_panel_config"
 * preferences under "configure". The first getInstance call builds the single instance, which
 * reloads any saved string through setConfigure. setConfigure parses everything into new
 * collections before it saves or swaps, so input that fails to parse leaves the previous entries,
 * time and saved string in place.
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

public class ConfigManager {

    /**
     * Keyed by each entry's key; if two entries share a key, the later one wins here while
     * configList keeps both.
     */
    private Map<String, HConfigure> configMap;
    /**
     * Handed out as is by getFullConfigureList; setConfigure clears and refills this same list
     * object, so callers holding it see updates in place.
     */
    private List<HConfigure> configList;
    private SharedPreferences prefs;
    /**
     * Taken from the payload's "time" field; stays 0 until a configuration loads.
     */
    private long lastUpdateTime;

    private static ConfigManager instance = null;

    private ConfigManager(Context context) {
        prefs = context.getSharedPreferences("health_panel_config", Context.MODE_PRIVATE);
        configMap = new HashMap<String, HConfigure>();
        configList = new ArrayList<HConfigure>();

        loadSavedConfigure();
    }

    public static ConfigManager getInstance(Context context) {
        // The context is used only on the first call, to open the preferences; later calls ignore
        // their argument.
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public List<HConfigure> getFullConfigureList() {
        return configList;
    }

    public HConfigure findConfig(String key) {
        return configMap.get(key);
    }

    /**
     * Expects {"config":[...], "time":n}; a parse error, or a missing "config" or "time", throws
     * from here before anything is saved or replaced.
     */
    public void setConfigure(String value) {
        // 解析配置内容
        JSONObject obj = JSON.parseObject(value);
        JSONArray configs = obj.getJSONArray("config");
        long time = obj.getLong("time");
        List<HConfigure> newList = new ArrayList<HConfigure>();
        Map<String, HConfigure> newMap = new HashMap<String, HConfigure>();
        int count = configs.size();
        for (int i = 0; i < count; i++) {
            JSONObject conf = configs.getJSONObject(i);
            // Each array element is turned back into a string and bound to HConfigure.
            HConfigure configure = parseConfigure(conf.toString());
            newMap.put(configure.key, configure);
            newList.add(configure);
        }

        // The raw string is saved only after it has parsed successfully.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("configure", value);
        editor.apply();

        // Cleared and refilled rather than reassigned, so the list and map objects callers already
        // hold stay valid.
        configList.clear();
        configList.addAll(newList);
        configMap.clear();
        configMap.putAll(newMap);
        lastUpdateTime = time;
    }

    private void loadSavedConfigure() {
        configMap.clear();
        configList.clear();

        String str = prefs.getString("configure", null);
        if (TextUtils.isEmpty(str)) {
            lastUpdateTime = 0;
        } else {
            try {
                // Re-saves the same string as a side effect; if it fails, the error is only
                // printed and the manager starts with no entries.
                setConfigure(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static HConfigure parseConfigure(String jsonStr) {
        return JSON.parseObject(jsonStr, HConfigure.class);
    }
}
