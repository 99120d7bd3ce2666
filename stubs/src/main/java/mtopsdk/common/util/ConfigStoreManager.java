// Stand-in for the mtop SDK's config store: only the members this project calls.
package mtopsdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** Config items kept in a named preferences store, each under its prefix and item name. */
public class ConfigStoreManager {
    public static final String CONFIG_STORE_VERSION_1 = "1";
    private static final ConfigStoreManager instance = new ConfigStoreManager();

    public static ConfigStoreManager getInstance() {
        return instance;
    }

    private static SharedPreferences store(Context context, String storeName) {
        return context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    /** An item saved under a prefix is kept apart (SEP) from one whose own name begins with that text. */
    private static final char SEP = '\u0001';

    private static String key(String prefix, String item) {
        return prefix == null ? item : prefix + SEP + item;
    }

    public String getConfigItem(Context context, String storeName, String prefix, String item) {
        return context == null ? null : store(context, storeName).getString(key(prefix, item), null);
    }

    public boolean saveConfigItem(Context context, String storeName, String prefix, String item, String value) {
        return context != null && store(context, storeName).edit().putString(key(prefix, item), value).commit();
    }

    /**
     * The items stored under the prefix, by their names without it; and the items saved without a
     * prefix whose names begin with it, by their whole names.
     */
    public Map<String, String> getAllConfigItemsByPrefix(Context context, String storeName, String prefix) {
        Map<String, String> items = new HashMap<>();
        if (context == null) {
            return items;
        }
        for (Map.Entry<String, ?> entry : store(context, storeName).getAll().entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(prefix) && entry.getValue() instanceof String) {
                boolean saved = key.length() > prefix.length() && key.charAt(prefix.length()) == SEP;
                items.put(saved ? key.substring(prefix.length() + 1) : key, (String) entry.getValue());
            }
        }
        return items;
    }

    /** One item of a class's config, kept in the mtop store under its prefix. */
    public boolean storeConfig(Context context, String prefix, String className, String item, String value, String version) {
        return saveConfigItem(context, "MtopConfigStore", prefix, item, value);
    }
}
